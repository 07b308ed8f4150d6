/*
 * A green collectable that only records that it was picked up, which GoalEntity reads to save the
 * level's star.
 */
package mellalix.tag13.world.entities;

import com.badlogic.gdx.graphics.Color;

public class StarEntity extends PickupEntity {
	public static final Color COLOR = Color.valueOf("63C92B");

	private boolean pickedUp;

	public StarEntity(float x, float y) {
		super(x, y, COLOR);
	}

	@Override
	protected void onPickup(PlayerEntity player) {
		pickedUp = true;
	}

	public boolean isPickedUp() {
		return pickedUp;
	}
}
