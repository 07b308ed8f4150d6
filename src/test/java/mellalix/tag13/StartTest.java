/*
 * Checks start-up: the first level opens with the player at the origin, platforms and rain below
 * height 20. A new game reopens the level saved as current, and resizing keeps 12 world units of
 * height in view.
 */
package mellalix.tag13;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.OrthographicCamera;

import mellalix.tag13.world.entities.PlatformEntity;
import mellalix.tag13.world.entities.RainEntity;

class StartTest extends GameTest {
	@Test
	void startOpensFirstLevelWithPlatformsPlayerAndRain() {
		ticks(60);
		assertEquals("levels/1.json", world().getCurrentLevel());
		assertEquals(0, player().x);
		assertEquals(0, player().y);
		assertTrue(world().getEntities().select(e -> e instanceof PlatformEntity).iterator().hasNext());
		assertTrue(world().getEntities().select(e -> e instanceof RainEntity && e.y < 20).iterator().hasNext());
	}

	@Test
	void continueOpensTheLevelLastReached() {
		world().load("levels/2.json");
		// A second game in the same test keeps the preferences, so it must open the level that
		// load just recorded.
		game = new TAG13Game();
		game.create();
		assertEquals("levels/2.json", world().getCurrentLevel());
	}

	@Test
	void resizeKeepsTwelveUnitsOfHeightInView() {
		game.resize(400, 800);
		OrthographicCamera camera = world().getCamera();
		// At 400 by 800 pixels, 12 units of height gives 6 units of width.
		assertEquals(12, camera.viewportHeight * camera.zoom, 1e-4);
		assertEquals(6, camera.viewportWidth * camera.zoom, 1e-4);
	}
}
