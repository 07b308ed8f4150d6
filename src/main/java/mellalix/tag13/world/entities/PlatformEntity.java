/*
 * A plain rectangular entity whose isPersistent returns false; everything else comes from Entity.
 */
package mellalix.tag13.world.entities;

public class PlatformEntity extends Entity {
	public PlatformEntity(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	@Override
	public boolean isPersistent() {
		return false;
	}
}
