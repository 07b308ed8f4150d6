/*
 * Base for collectables drawn as a spinning star at x, y with zero size. When the world reports
 * the player overlapping it, the subclass's onPickup runs, the pickup sound plays and the entity
 * is flagged removed. Rotation grows by ROT_SPEED/60, that is 3, each tick.
 */
package mellalix.tag13.world.entities;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;

import mellalix.tag13.Assets;
import mellalix.tag13.Util;

/**
 * Pickup power ups, stars, etc
 * 
 */
public abstract class PickupEntity extends Entity {
	/** radius of the star */
	public static final float RADIUS = 0.25f;
	public static final float HALF_RADIUS = RADIUS * 0.5f;

	private static final float ROT_SPEED = 180; // per second

	public static final String SOUND_PATH = "sounds/pickup.wav";

	private float rotation;
	private final Color color;

	public PickupEntity(float x, float y, Color color) {
		super(x, y, 0, 0);
		this.color = color;
	}

	@Override
	public void updateLogic() {
		Entity hit = world.hits(this);
		if (hit != null && hit instanceof PlayerEntity) {
			onPickup((PlayerEntity) hit);

			// AssetManager.get throws if the sound at SOUND_PATH is not loaded, so it must be
			// loaded before any pickup happens.
			Sound sound = Assets.manager.get(SOUND_PATH, Sound.class);
			if (sound != null) sound.play();

			removed = true;
		}

		rotation += ROT_SPEED * (1 / 60f);
	}

	protected abstract void onPickup(PlayerEntity player);

	@Override
	public void render() {
		Util.renderStar(renderer, x, y, color, rotation, RADIUS);
	}

	@Override
	public boolean isSolid() {
		return false;
	}

	@Override
	public boolean isPersistent() {
		return false;
	}
}
