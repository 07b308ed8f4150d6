/*
 * A pooled raindrop that falls at about FALL_SPEED per second with a small random jitter. When the
 * world reports it touching something, it snaps on top of that entity, notifies it through
 * onRainHit and turns into a splash drawn as a small square. It is flagged removed after more than
 * SPLASH_TIME splash ticks or below DESPAWN_HEIGHT. onRemove returns it to its pool, and init
 * clears its state for reuse.
 */
package mellalix.tag13.world.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;

public class RainEntity extends Entity {
	private static final float WIDTH = 0.02f;
	private static final float HEIGHT = 1f;
	private static final float FALL_SPEED = 20;
	private static final float DESPAWN_HEIGHT = -20;
	private static final int SPLASH_TIME = 7; // in ticks

	private int splashStateTimer = 0;
	private boolean splash = false;

	private final Pool<RainEntity> pool;

	private Color bottomColor;
	private Color topColor;

	/**
	 * Only at initialization. Use {@link #init()} to set to active state.
	 */
	public RainEntity(Pool<RainEntity> pool) {
		super(0, 0, WIDTH, HEIGHT);

		this.pool = pool;
	}

	/**
	 * To be used only when the object should be set in active state.
	 */
	public void init() {
		splashStateTimer = 0;
		splash = false;
		removed = false;
	}

	@Override
	public void updateLogic() {
		if (splash) {
			splashStateTimer++;
		} else {
			y -= FALL_SPEED * (1 / 60f) + MathUtils.random(-0.1f, 0.1f);
		}

		Entity hit = world.hits(this);
		if (hit != null) {
			splash = true;
			y = hit.y + hit.height;

			hit.onRainHit(this);
		}

		if (splashStateTimer > SPLASH_TIME || y < DESPAWN_HEIGHT) {
			removed = true;
		}
	}

	@Override
	public void render() {
		if (splash) {
			renderer.rect(centerX() - 0.04f, y, 0.08f, 0.08f, bottomColor, bottomColor, bottomColor, bottomColor);
		} else {
			// setColor must run before rendering; the top corners are transparent, so the streak
			// fades upward.
			renderer.rect(x, y, width, height, bottomColor, bottomColor, topColor, topColor);
		}
	}

	public void setColor(Color color) {
		bottomColor = color;
		// Copied so that changing the alpha leaves the caller's color, still used as the bottom
		// color, untouched.
		topColor = new Color(color);
		topColor.a = 0;
	}

	@Override
	public void onRemove() {
		pool.free(this);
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
