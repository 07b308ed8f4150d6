/*
 * Moves an entity under gravity with a fixed step of 1/60 per physics call, resolving the vertical
 * axis before the horizontal one so each overlap is pushed out along one axis only. Ride velocity
 * set from outside, as MovingPlatform does, adds to the motion for one step and is then cleared.
 */
package mellalix.tag13.world.entities;

public class DynamicEntity extends Entity {
	public float rideVelX, rideVelY;

	private static final float GRAVITY = 25;

	protected boolean touchGround;
	protected boolean touchRight;
	protected boolean touchLeft;

	public DynamicEntity() {
	}

	public DynamicEntity(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	@Override
	public final void updatePhysics() {
		moveY();
		moveX();

		// Probes a 0.1-high strip just below the feet, excluding this entity, because after
		// snapping the entity sits flush on the ground and no longer overlaps it.
		touchGround = world.getEntity(x, y - 0.1f, width, 0.1f, this) != null;
	}

	private void moveX() {
		x += (velX + rideVelX) * (1 / 60f);

		touchLeft = false;
		touchRight = false;
		Entity hit = world.hits(this);
		if (hit != null) {
			if (velX + rideVelX - hit.velX > 0) {
				x = hit.x - width;
				touchRight = true;
			}
			if (velX + rideVelX - hit.velX < 0) {
				x = hit.x + hit.width;
				touchLeft = true;
			}

			velX = 0;
		}
		rideVelX = 0;
	}

	private void moveY() {
		if (hasGravity()) velY -= GRAVITY * (1 / 60f);

		y += (velY + rideVelY) * (1 / 60f);

		touchGround = false;
		Entity hit = world.hits(this);
		if (hit != null) {
			if (velY + rideVelY - hit.velY > 0) y = hit.y - height;
			if (velY + rideVelY - hit.velY < 0) y = hit.y + hit.height;

			velY = 0;
		}
		rideVelY = 0;
	}

	protected boolean hasGravity() {
		return true;
	}
}
