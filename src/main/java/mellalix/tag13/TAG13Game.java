/*
 * Runs the game loop. Each frame adds the elapsed time to a backlog and spends it in fixed 1/60 s
 * ticks, and each tick polls input and then updates the current state. The state renders once per
 * frame. The static instance lets states swap the active state.
 */
package mellalix.tag13;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;

import mellalix.tag13.states.GameState;
import mellalix.tag13.states.State;

public class TAG13Game extends ApplicationAdapter {
	private static final float TICK = 1 / 60f;

	public static TAG13Game instance;

	private State state;
	private float unprocessedSeconds;

	@Override
	public void create() {
		instance = this;
		Assets.load();
		setState(new GameState());
	}

	@Override
	public void render() {
		Assets.manager.update();

		unprocessedSeconds += Gdx.graphics.getDeltaTime();
		// For example, 0.04 s of frame time runs two ticks (about 0.033 s) and carries the
		// remaining 0.0067 s into the next frame.
		while (unprocessedSeconds >= TICK) {
			unprocessedSeconds -= TICK;
			Input.i.update();
			state.update();
		}

		state.render();
	}

	@Override
	public void resize(int width, int height) {
		state.resize(width, height);
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
		// The new state is sized at once, because resize only fires when the window changes.
		state.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}
}
