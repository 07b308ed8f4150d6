/*
 * A non-solid level exit loaded from JSON, where pos holds x, y, width and height and final and
 * nextLevel are optional. Each logic tick it checks whether the world reports the player touching
 * it. If so, it records the star for the current level when the star was collected. On the final
 * level it also opens the credits and saves the unlock preference. It then asks the world to load
 * nextLevel.
 */
package mellalix.tag13.world.entities;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.JsonValue;

import mellalix.tag13.TAG13Game;
import mellalix.tag13.Util;
import mellalix.tag13.states.CreditsState;

public class GoalEntity extends Entity {
	private static final Color COLOR = new Color(1, 1, 1, 0.1f);

	private String nextLevel;

	private boolean finalLevel;

	/**
	 * Used for json loading
	 */
	public GoalEntity(JsonValue json) {
		JsonValue pos = json.get("pos");
		x = pos.getFloat(0);
		y = pos.getFloat(1);
		width = pos.getFloat(2);
		height = pos.getFloat(3);

		finalLevel = json.getBoolean("final", false);
		nextLevel = json.getString("nextLevel", null);
	}

	@Override
	public void updateLogic() {
		if (world.hits(this) == world.getPlayer()) {
			StarEntity star = world.getStar();
			if (star != null && star.isPickedUp()) {
				Preferences prefs = Util.getPrefs();
				prefs.putBoolean("star_" + world.getCurrentLevel(), true);
			}

			// The isLoadingNextLevel check keeps later ticks on the goal during a transition from
			// switching state again.
			if (finalLevel && !world.isLoadingNextLevel()) {
				TAG13Game.instance.setState(new CreditsState(TAG13Game.instance.getState()));

				Preferences prefs = Util.getPrefs();
				prefs.putBoolean("stars_unlocked", true);
				prefs.flush();
			}

			world.transitionLoad(nextLevel);
		}
	}

	@Override
	public void render() {
		renderer.rect(x, y, width, height, COLOR, COLOR, COLOR, COLOR);
	}

	@Override
	public boolean isPersistent() {
		return false;
	}

	@Override
	public boolean isSolid() {
		return false;
	}
}
