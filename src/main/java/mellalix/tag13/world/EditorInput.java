/*
 * Debug level editor driven by keyboard and mouse: F1 toggles debug mode, a left-button drag
 * creates a platform over the dragged rectangle, another button removes the platform under the
 * cursor, and Ctrl+S prints every platform. Screen positions are mapped through the world camera.
 */
package mellalix.tag13.world;

import java.util.Locale;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;

import mellalix.tag13.Util;
import mellalix.tag13.states.GameState;
import mellalix.tag13.world.entities.Entity;
import mellalix.tag13.world.entities.PlatformEntity;

public class EditorInput extends InputAdapter {
	private final World world;
	private Vector2 startPos;

	public EditorInput(World world) {
		this.world = world;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.F1)
			GameState.debug = !GameState.debug;

		// Each printed line has the four-number form that World.load reads for platforms, so the
		// output can be pasted into a level file.
		if (GameState.debug && Gdx.input.isKeyPressed(Keys.CONTROL_LEFT) && keycode == Keys.S) {
			for (Entity e : world.getEntities()) {
				// null locale: always print with '.' as decimal separator
				if (e instanceof PlatformEntity)
					System.out.printf((Locale) null, "[%.2f, %.2f, %.2f, %.2f],\n", e.x, e.y, e.width, e.height);
			}

			return false;
		}

		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector2 worldPos = getWorldPos(screenX, screenY);
		if (button == Buttons.LEFT) {
			startPos = worldPos;
		} else if (GameState.debug) {
			removeBlock(worldPos);
		}

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (startPos != null && GameState.debug && button == Buttons.LEFT) {
			Vector2 endPos = getWorldPos(screenX, screenY);

			float x = Math.min(startPos.x, endPos.x);
			float y = Math.min(startPos.y, endPos.y);
			float width = Math.abs(startPos.x - endPos.x);
			float height = Math.abs(startPos.y - endPos.y);

			// Holding Ctrl snaps to whole units: a drag from (1.3, 2.7) to (3.6, 0.4) gives x 1.3,
			// y 0.4 and size 2.3 by 2.3, snapped to x 1, y 0 and size 3 by 3.
			if (Gdx.input.isKeyPressed(Keys.CONTROL_LEFT)) {
				x = (float) Math.floor(x);
				y = (float) Math.floor(y);
				width = (float) Math.ceil(width);
				height = (float) Math.ceil(height);
			}

			world.addEntity(new PlatformEntity(x, y, width, height));
		}

		startPos = null;

		return false;
	}

	private void removeBlock(Vector2 worldPos) {
		// A zero-size query finds the first solid entity containing the point; only platforms are
		// flagged, and World.update drops them on its next pass.
		Entity entity = world.getEntity(worldPos.x, worldPos.y, 0, 0);
		if (entity instanceof PlatformEntity)
			entity.removed = true;
	}

	private Vector2 getWorldPos(float screenX, float screenY) {
		return Util.getWorldPos(screenX, screenY, world.getCamera());
	}
}
