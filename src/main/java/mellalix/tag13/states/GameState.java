/*
 * Runs the playable world. It opens the level saved as current, or levels/1.json if none is saved,
 * sends raw input events to an editor handler, and passes each tick, frame and resize on to the
 * world.
 */
package mellalix.tag13.states;

import com.badlogic.gdx.Gdx;

import mellalix.tag13.Util;
import mellalix.tag13.world.EditorInput;
import mellalix.tag13.world.World;

public class GameState implements State {
	public static boolean debug;

	public final World world = new World();

	public GameState() {
		world.load(Util.getPrefs().getString("current_level", "levels/1.json"));
		Gdx.input.setInputProcessor(new EditorInput(world));
	}

	@Override
	public void update() {
		world.update();
	}

	@Override
	public void render() {
		world.render();
	}

	@Override
	public void resize(int width, int height) {
		world.resize(width, height);
	}
}
