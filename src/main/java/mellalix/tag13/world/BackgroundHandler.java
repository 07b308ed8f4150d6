/*
 * Fills the screen each frame with a fixed background color, or with white while a thunder flash
 * runs; onThunder starts a flash and update counts it down once per frame.
 */
package mellalix.tag13.world;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import mellalix.tag13.Util;

public class BackgroundHandler {
	public static final Color BACKGROUND_COLOR = new Color(0x151629ff);
	private static final int THUNDER_FLASH_TIME = 7;

	/**
	 * Frames left in the current flash; zero means no flash, and a new strike resets it to the
	 * full length.
	 */
	private int thunderTicks;

	public void render(ShapeRenderer renderer, OrthographicCamera camera) {
		if (thunderTicks > 0)
			Util.drawScreenRect(renderer, camera, Color.WHITE);
		else
			Util.drawScreenRect(renderer, camera, BACKGROUND_COLOR);
	}

	public void update() {
		if (thunderTicks > 0)
			thunderTicks--;
	}

	public void onThunder() {
		thunderTicks = THUNDER_FLASH_TIME;
	}
}
