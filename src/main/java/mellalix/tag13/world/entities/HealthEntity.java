/*
 * A blue pickup that restores the player's height, which serves as health, to full.
 */
package mellalix.tag13.world.entities;

import com.badlogic.gdx.graphics.Color;

public class HealthEntity extends PickupEntity {
	public HealthEntity(float x, float y) {
		super(x, y, Color.valueOf("2629FF"));
	}

	@Override
	protected void onPickup(PlayerEntity player) {
		player.fillHealth();
	}
}
