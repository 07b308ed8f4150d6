/*
 * Queues the game's three sound effects on one shared AssetManager and blocks until they have
 * loaded, so other code can fetch them straight away.
 */
package mellalix.tag13;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

import mellalix.tag13.world.SoundHandler;
import mellalix.tag13.world.entities.PickupEntity;

public class Assets {
	public static final AssetManager manager = new AssetManager();

	public static void load() {
		manager.load(SoundHandler.THUNDER_PATH, Sound.class);
		manager.load(SoundHandler.RAIN_PATH, Sound.class);
		manager.load(PickupEntity.SOUND_PATH, Sound.class);
		manager.finishLoading();
	}
}
