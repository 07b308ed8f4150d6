/*
 * Draws a black overlay that darkens as the respawn or level-change countdown runs, then clears
 * again over TRANSITION_TIME render calls.
 */
package mellalix.tag13.world;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import mellalix.tag13.Util;

public class FadeHandler {
	private Color color = new Color();
	private int fadeTimer = 0;

	public void render(ShapeRenderer renderer, World world, OrthographicCamera camera) {
		int timer = Math.max(world.getRespawnTimer(), world.getNextLevelTimer());
		if (timer > 0) {
			fadeTimer = timer;
		} else if (fadeTimer < World.TRANSITION_TIME) {
			fadeTimer++;
		}
		// With TRANSITION_TIME 59, timer 59 gives alpha 0 and timer 1 about 0.98; since fadeTimer
		// starts at 0, the first frame is fully black.
		color.a = 1f - (float) fadeTimer / World.TRANSITION_TIME;
		Util.drawScreenRect(renderer, camera, color);
	}
}
