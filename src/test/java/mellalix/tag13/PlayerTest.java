/*
 * Checks player movement and survival: walking and the left wall, variable jump height and a
 * single extra jump in the air, rain shrinking the player outside cover, respawning with pickups
 * restored after shrinking away or falling, the health pickup, and the edge cases of
 * Util.collides.
 */
package mellalix.tag13;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input.Keys;

import mellalix.tag13.world.entities.Entity;
import mellalix.tag13.world.entities.HealthEntity;

class PlayerTest extends GameTest {
	@Test
	void rightKeyWalksRightAndTheWallStopsTheLeftKey() {
		pressed.add(Keys.RIGHT);
		ticks(30);
		assertTrue(player().x > 1);

		pressed.clear();
		pressed.add(Keys.A);
		ticks(120);
		// Two seconds of holding A must leave the player pinned at the wall, x -5, on the ground.
		assertEquals(-5, player().x);
		assertEquals(0, player().y);
	}

	@Test
	void jumpHeldLongerGoesHigherAndOnceMoreInTheAir() {
		player().x = 6;
		// Holding jump for 28 ticks must peak more than one unit higher than a 2-tick tap.
		assertTrue(jumpHeight(28) > jumpHeight(2) + 1);

		pressed.add(Keys.SPACE);
		ticks(1);
		pressed.clear();
		ticks(10);
		// W pressed 11 ticks after a tapped jump, while in the air, must give a strong upward
		// speed. A second press two ticks later must not, so only one air jump is allowed.
		pressed.add(Keys.W);
		ticks(1);
		assertTrue(player().velY > 5);
		pressed.clear();
		ticks(1);
		pressed.add(Keys.W);
		ticks(1);
		assertTrue(player().velY < 5);
	}

	private float jumpHeight(int holdTicks) {
		float max = 0;
		pressed.add(Keys.UP);
		for (int i = 0; i < 90; i++) {
			// Jump is released at holdTicks, and the peak y is tracked over 90 ticks, which is 1.5
			// s.
			if (i == holdTicks) pressed.clear();
			ticks(1);
			max = Math.max(max, player().y);
		}
		return max;
	}

	@Test
	void rainShrinksThePlayerOutsideTheRoof() {
		ticks(120);
		// At the start position the rain leaves the height at 1; at x 6, two seconds of rain
		// shrink it below 0.9.
		assertEquals(1, player().height);

		player().x = 6;
		ticks(120);
		assertTrue(player().height < 0.9f);
	}

	@Test
	void shrunkToNothingRespawnsWithPickupsBack() {
		Entity health = find(HealthEntity.class);
		player().x = 12.5f;
		ticks(2);
		// Standing at x 12.5 takes the health pickup out of the world.
		assertFalse(world().getEntities().contains(health, true));

		player().x = 6;
		// A near-zero height at x 6 must lead to a respawn at x 0 at full size, with the pickup
		// back in the world and its removed flag cleared.
		player().height = 0.01f;
		ticks(150);
		assertEquals(0, player().x);
		assertEquals(1, player().height, 0.05f);
		assertTrue(world().getEntities().contains(health, true));
		assertFalse(health.removed);
	}

	@Test
	void fallingOffTheLevelRespawns() {
		// From x 8.5 the player is expected to fall off and respawn at the origin.
		player().x = 8.5f;
		ticks(150);
		assertEquals(0, player().x);
		assertEquals(0, player().y);
	}

	@Test
	void healthPickupRestoresFullSize() {
		player().height = 0.5f;
		player().x = 12.5f;
		ticks(1);
		assertEquals(1, player().height);
	}

	@Test
	void boxesCollideOnlyWhenOverlappingAndZeroSizeIsAPoint() {
		// Boxes overlapping over 1..2 collide, and boxes touching at x 1 do not. A zero-size point
		// inside a box collides, but a point on its right edge at x 1 does not, because 1 < 1
		// fails.
		assertTrue(Util.collides(0, 0, 2, 2, 1, 1, 2, 2));
		assertFalse(Util.collides(0, 0, 1, 1, 1, 0, 1, 1));
		assertTrue(Util.collides(0.5f, 0.5f, 0, 0, 0, 0, 1, 1));
		assertFalse(Util.collides(1, 0.5f, 0, 0, 0, 0, 1, 1));
	}
}
