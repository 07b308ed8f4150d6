/*
 * Polls the keyboard once per game tick and records, for each action, whether any of its keys is
 * held and whether it went down on this tick. Game code reads this through the single shared
 * instance.
 */
package mellalix.tag13;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

public class Input {
	public static final Input i = new Input();

	public final Key left = new Key(Keys.LEFT, Keys.A);
	public final Key right = new Key(Keys.RIGHT, Keys.D);
	public final Key jump = new Key(Keys.UP, Keys.W, Keys.SPACE);
	public final Key reload = new Key(Keys.R);

	private final Key[] keys = { left, right, jump, reload };

	public void update() {
		for (Key key : keys)
			key.update();
	}

	public static class Key {
		private final int[] keycodes;
		private boolean touched;
		public boolean justTouched;

		public Key(int... keycodes) {
			this.keycodes = keycodes;
		}

		private void update() {
			boolean wasTouched = touched;
			touched = false;
			for (int keycode : keycodes)
				touched |= Gdx.input.isKeyPressed(keycode);
			// True only on the first tick the key is seen held. For example, if it is held on
			// ticks 5 to 9, this is true on tick 5 only. A key that is still held when a new
			// screen opens therefore does not count as a fresh press.
			justTouched = touched && !wasTouched;
		}

		public boolean isTouched() {
			return touched;
		}
	}
}
