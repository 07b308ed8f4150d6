/*
 * Runs levels tick by tick and checks their features: the moving platform's loop and how it
 * carries the player, the hidden platform, the hint's fade, the thunder timer, the goal loading
 * the next level and saving progress, and the last goal showing credits, unlocking stars and then
 * recording a star.
 */
package mellalix.tag13;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input.Keys;

import mellalix.tag13.states.CreditsState;
import mellalix.tag13.states.GameState;
import mellalix.tag13.world.World;
import mellalix.tag13.world.entities.Entity;
import mellalix.tag13.world.entities.HintEntity;
import mellalix.tag13.world.entities.MovingPlatform;
import mellalix.tag13.world.entities.RainEntity;

class LevelTest extends GameTest {
	@Test
	void movingPlatformLoopsAlongItsPointsAndCarriesThePlayer() {
		world().load("levels/2.json");
		Entity platform = find(MovingPlatform.class);
		ticks(240);
		// At 60 ticks a second, 240 ticks is 4 s. The platform is expected at x 15 then, and back
		// at x 7 after 8 s.
		assertEquals(15, platform.x, 0.1f);
		ticks(240);
		assertEquals(7, platform.x, 0.1f);

		// A player placed one unit in from the platform's left edge must keep that offset and stay
		// at height 0 while it moves for a second.
		player().x = platform.x + 1;
		player().y = 0;
		ticks(60);
		assertEquals(platform.x + 1, player().x, 0.1f);
		assertEquals(0, player().y, 0.01f);
	}

	@Test
	void hiddenPlatformHoldsThePlayerAndRainSplashesOnIt() {
		world().load("levels/2.json");
		player().x = 28.5f;
		player().y = 0;
		ticks(90);
		assertEquals(0, player().y);
		// Rain entities with y exactly 0 between x 27 and 31 show rain stopping on the hidden
		// platform's top.
		assertTrue(world().getEntities().select(e -> e instanceof RainEntity && e.y == 0 && e.x > 27 && e.x < 31)
				.iterator().hasNext());
	}

	@Test
	void hintFadesInAfterItsDelayAndOutWhenLeft() throws ReflectiveOperationException {
		Entity hint = find(HintEntity.class);
		ticks(55);
		// After 55 ticks the hint has not begun fading in; by 115 ticks it has, and it has a
		// sprite.
		assertEquals(0, field(hint, "fadeTimer"));
		ticks(60);
		assertTrue((int) field(hint, "fadeTimer") > 0);
		assertNotNull(field(hint, "sprite"));

		player().x = 6;
		ticks(60);
		// Moving the player away must bring the fade back to 0 within a second.
		assertEquals(0, field(hint, "fadeTimer"));
	}

	@Test
	void thunderFlashesAfterEightSeconds() throws ReflectiveOperationException {
		ticks(480);
		// 480 ticks is exactly eight seconds. This reads world.background.thunderTicks.
		assertEquals(7, field(field(world(), "background"), "thunderTicks"));
		int next = (int) field(world(), "thunderTimer");
		// The next delay must lie between 478 and 1500 ticks, that is about 8 to 25 seconds.
		assertTrue(next >= 8 * 60 - 2 && next <= 25 * 60);
	}

	@Test
	void goalFadesOutAndLoadsTheNextLevel() {
		player().x = 33.5f;
		ticks(30);
		// Reaching the goal starts a timer first. The level only changes within 61 ticks, and then
		// the unlock flag and current level are both saved.
		assertTrue(world().getNextLevelTimer() > 0);
		assertEquals("levels/1.json", world().getCurrentLevel());
		ticks(31);
		assertEquals("levels/2.json", world().getCurrentLevel());
		assertTrue(Util.getPrefs().getBoolean("unlocked_levels/2.json"));
		assertEquals("levels/2.json", Util.getPrefs().getString("current_level"));
	}

	@Test
	void finalGoalShowsCreditsThenTheNextLevelWithItsStar() {
		World world = world();
		world.load("levels/2.json");
		// Level 2 has no star until stars are unlocked.
		assertNull(world.getStar());
		player().x = 41.5f;
		ticks(1);
		assertInstanceOf(CreditsState.class, game.getState());
		assertTrue(Util.getPrefs().getBoolean("stars_unlocked"));

		ticks(60);
		pressed.add(Keys.UP);
		ticks(1);
		assertInstanceOf(GameState.class, game.getState());
		pressed.clear();
		ticks(60);
		// The world captured before the credits is now on level 1, so pressing Up returned to the
		// same GameState, which moved on to the level after 2.
		assertEquals("levels/1.json", world.getCurrentLevel());

		player().x = 19;
		player().y = 1.5f;
		ticks(1);
		// A player placed at (19, 1.5) touches the star. Reaching the goal afterwards records the
		// star for level 1.
		assertTrue(world.getStar().isPickedUp());
		player().x = 33.5f;
		player().y = 0;
		ticks(1);
		assertTrue(Util.getPrefs().getBoolean("star_levels/1.json"));
	}
}
