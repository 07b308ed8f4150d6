/*
 * Tests the editor through the input processor the game registered. A drag adds nothing outside
 * debug mode. After F1, drags add boxes, snapped to whole units while ctrl is held. Right click
 * removes a box, ctrl+S prints the level's boxes, and holding R reloads the level.
 */
package mellalix.tag13;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;

import mellalix.tag13.states.GameState;
import mellalix.tag13.world.entities.Entity;

class EditorTest extends GameTest {
	private Entity drag(int x1, int y1, int x2, int y2) {
		processor.touchDown(x1, y1, 0, Buttons.LEFT);
		processor.touchUp(x2, y2, 0, Buttons.LEFT);
		// peek returns the last entity, so this assumes a drag appends its new box at the end.
		return world().getEntities().peek();
	}

	@Test
	void f1DebugStopsTheRainHurting() {
		processor.keyDown(Keys.F1);
		assertTrue(GameState.debug);
		player().x = 6;
		ticks(120);
		assertEquals(1, player().height);
	}

	@Test
	void debugDragDrawsRightClickRemovesCtrlSPrintsAndReloadReloads() {
		ticks(1);
		int entities = world().getEntities().size;
		drag(800, 450, 900, 350);
		assertEquals(entities, world().getEntities().size);

		processor.keyDown(Keys.F1);
		pressed.add(Keys.CONTROL_LEFT);
		Entity snapped = drag(800, 450, 900, 350);
		// A ctrl-snapped drag from screen (800,450) to (900,350) must give a 2 by 2 box at world
		// (0,2).
		assertEquals(0, snapped.x, 1e-4);
		assertEquals(2, snapped.y, 1e-4);
		assertEquals(2, snapped.width, 1e-4);
		assertEquals(2, snapped.height, 1e-4);
		pressed.clear();
		Entity free = drag(600, 700, 700, 650);
		// Without ctrl, the size follows the raw drag. At 75 pixels per unit (900 pixels for 12
		// units), 100 pixels gives 4/3.
		assertEquals(4 / 3f, free.width, 1e-3);

		processor.touchDown(820, 430, 0, Buttons.RIGHT);
		assertTrue(snapped.removed);
		ticks(1);

		// System.out is swapped only around the key press, so the captured text is just the level
		// dump.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		pressed.add(Keys.CONTROL_LEFT);
		processor.keyDown(Keys.S);
		System.setOut(out);
		String lines = printed.toString();
		assertTrue(lines.startsWith("[-6.00, -2.00, 14.00, 2.00],\n"));
		assertTrue(lines.contains("1.33, 0.67],\n"));
		// The removed snapped box must be missing from the dump.
		assertFalse(lines.contains("[0.00, 2.00, 2.00, 2.00]"));

		pressed.clear();
		pressed.add(Keys.R);
		ticks(62);
		assertFalse(world().getEntities().contains(free, true));
	}
}
