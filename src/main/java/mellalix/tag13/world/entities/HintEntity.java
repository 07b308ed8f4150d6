/*
 * Shows a hint image centred on the camera once the player has stood inside this area for a set
 * delay. The constructor converts the delay into ticks and queues the texture with the asset
 * manager. updateLogic counts the delay down only while the player overlaps, and fades the alpha
 * in or out over FADE_TIME ticks. It also builds the sprite once loading finishes. renderBatch
 * draws the hint while it is shown or still fading out, and render only outlines the area in debug
 * mode.
 */
package mellalix.tag13.world.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

import mellalix.tag13.Assets;
import mellalix.tag13.states.GameState;

public class HintEntity extends Entity {
	private static final float Y_OFFSET = 5f;
	private static final Color DEBUG_COLOR = new Color(0, 0, 1, 0.2f);
	private static final int FADE_TIME = 59;

	private final String hintAsset;
	private Sprite sprite;
	/** counts backwards towards 0 */
	private int timer;
	/** counts up to FADE_TIME */
	private int fadeTimer;

	/**
	 * @param delay seconds the player has to stand in the area before the hint shows
	 */
	public HintEntity(float x, float y, float width, float height, String hintAsset, float delay) {
		super(x, y, width, height);

		this.hintAsset = hintAsset;
		// A delay of d seconds becomes about d times 60 ticks, and the cast drops any fraction.
		timer = (int) (delay / (1 / 60f));

		Assets.manager.load(hintAsset, Texture.class);
	}

	@Override
	public void updateLogic() {
		// The timer never resets, so once it reaches zero the hint shows again whenever the player
		// comes back.
		if (timer > 0 && hits(world.getPlayer())) {
			timer--;
		}

		if (canDisplay()) {
			if (fadeTimer < FADE_TIME) fadeTimer++;
		} else {
			if (fadeTimer > 0) fadeTimer--;
		}

		if (Assets.manager.isLoaded(hintAsset) && sprite == null) {
			sprite = new Sprite(Assets.manager.get(hintAsset, Texture.class));
			sprite.setSize(4, 2);
		}
	}

	@Override
	public void render() {
		if (GameState.debug) renderer.rect(x, y, width, height, DEBUG_COLOR, DEBUG_COLOR, DEBUG_COLOR, DEBUG_COLOR);
	}

	@Override
	public void renderBatch() {
		if (sprite != null && (canDisplay() || fadeTimer > 0)) {
			OrthographicCamera camera = world.getCamera();
			sprite.setX(camera.position.x - sprite.getWidth() * 0.5f);
			sprite.setY(camera.position.y - sprite.getHeight() * 0.5f - Y_OFFSET);
			sprite.setAlpha(fadeTimer / (float) FADE_TIME);
			sprite.draw(batch);
		}
	}

	private boolean canDisplay() {
		if (hits(world.getPlayer()) && timer == 0) return true;
		return false;
	}

	@Override
	public boolean isPersistent() {
		return false;
	}

	@Override
	public boolean isSolid() {
		return false;
	}
}
