/*
 * Starts the looping rain sound on construction and plays the thunder sound on demand; both sounds
 * must already be loaded in Assets.manager.
 */
package mellalix.tag13.world;

import com.badlogic.gdx.audio.Sound;

import mellalix.tag13.Assets;

public class SoundHandler {
	public static final String THUNDER_PATH = "sounds/thunder.wav";
	public static final String RAIN_PATH = "sounds/rain.wav";

	private Sound thunderSound;

	public SoundHandler() {
		Assets.manager.get(RAIN_PATH, Sound.class).loop();

		thunderSound = Assets.manager.get(THUNDER_PATH, Sound.class);
	}

	public void onThunder() {
		thunderSound.play();
	}
}
