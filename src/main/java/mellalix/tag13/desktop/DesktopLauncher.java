/*
 * Opens the game in a 960 by 540 desktop window through the LWJGL3 backend, which then calls the
 * game's create, render and resize methods.
 */
package mellalix.tag13.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import mellalix.tag13.TAG13Game;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("TAG13");
		config.setWindowedMode(960, 540);
		new Lwjgl3Application(new TAG13Game(), config);
	}
}
