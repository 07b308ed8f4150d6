/*
 * Spawns rain drops around the player at a fixed rate: update adds a 60th of a second per call and
 * spends it in fixed steps, each taking a pooled RainEntity, placing it and adding it to the
 * world. setColor must run before the first update, since every drop takes its color.
 */
package mellalix.tag13.world;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;

import mellalix.tag13.world.entities.PlayerEntity;
import mellalix.tag13.world.entities.RainEntity;

public class RainHandler {
	private static final float HEIGHT = 20f;
	private static final float RANGE = 15f;
	private static final float DROPS_PER_SECOND = 400f;

	private final World world;
	private final PlayerEntity player;

	private float unprocessedSeconds;
	private Color color;
	private Pool<RainEntity> pool = new Pool<RainEntity>() {
		@Override
		protected RainEntity newObject() {
			return new RainEntity(this);
		}
	};

	public RainHandler(World world, PlayerEntity player) {
		this.world = world;
		this.player = player;
	}

	public void setColor(String hexCode) {
		this.color = Color.valueOf(hexCode);
		// The alpha from the hex code is replaced, so drops are always drawn at 0.4 opacity.
		color.a = 0.4f;
	}

	public void update() {
		unprocessedSeconds += 1 / 60f;

		// At 400 drops per second each call yields 6 or 7 drops, and the remainder carries over to
		// the next call.
		while (unprocessedSeconds > 1f / DROPS_PER_SECOND) {
			unprocessedSeconds -= 1f / DROPS_PER_SECOND;

			RainEntity rain = pool.obtain();

			rain.x = player.centerX() + MathUtils.random(-RANGE, RANGE);
			rain.y = HEIGHT;
			rain.setColor(color);
			rain.init();

			world.addEntity(rain);
		}
	}
}
