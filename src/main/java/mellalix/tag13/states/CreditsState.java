/*
 * Shows a fixed block of centred text over the game's background colour until jump is pressed,
 * then returns to the state it was given. It keeps its own batch and font, and resize sets their
 * projection to pixel coordinates.
 */
package mellalix.tag13.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

import mellalix.tag13.Input;
import mellalix.tag13.TAG13Game;
import mellalix.tag13.world.BackgroundHandler;

public class CreditsState implements State {
	private static final String[] LINES = { "TAG13", "", "Thanks for playing!", "",
			"Green stars are now hidden in every level.", "", "Press jump to continue" };

	private final State previous;

	private SpriteBatch batch = new SpriteBatch();
	private BitmapFont font = new BitmapFont();
	private int width, height;

	public CreditsState(State previous) {
		this.previous = previous;
	}

	@Override
	public void update() {
		// This uses justTouched, so a jump key held from before this screen opened does not leave
		// it.
		if (Input.i.jump.justTouched) TAG13Game.instance.setState(previous);
	}

	@Override
	public void render() {
		Color color = BackgroundHandler.BACKGROUND_COLOR;
		Gdx.gl.glClearColor(color.r, color.g, color.b, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		for (int i = 0; i < LINES.length; i++)
			font.draw(batch, LINES[i], 0, height * 0.5f + (LINES.length * 0.5f - i) * 24, width, Align.center, false);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
	}
}
