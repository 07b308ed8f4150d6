/*
 * The contract the game loop relies on: update once per fixed tick, render once per frame, and
 * resize when the size changes.
 */
package mellalix.tag13.states;

public interface State {
	void update();

	void render();

	void resize(int width, int height);
}
