/*
 * Behaves as a PlatformEntity in every way except that its render is empty, so it draws nothing.
 */
package mellalix.tag13.world;

import mellalix.tag13.world.entities.PlatformEntity;

public class HiddenPlatform extends PlatformEntity {
	public HiddenPlatform(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	@Override
	public void render() {
	}
}
