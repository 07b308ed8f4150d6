/*
 * Holds the level state: the entity list, camera, shape and sprite renderers, and the background,
 * sound, fade and rain handlers. load fills the list from a JSON level file, update runs once per
 * frame to advance timers, thunder, entity logic, physics and the camera, and render draws the
 * frame. Entities are removed by setting their removed flag, and update drops flagged ones on its
 * next pass.
 */
package mellalix.tag13.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import mellalix.tag13.Input;
import mellalix.tag13.Util;
import mellalix.tag13.states.GameState;
import mellalix.tag13.world.entities.Entity;
import mellalix.tag13.world.entities.GoalEntity;
import mellalix.tag13.world.entities.HealthEntity;
import mellalix.tag13.world.entities.HintEntity;
import mellalix.tag13.world.entities.MovingPlatform;
import mellalix.tag13.world.entities.PickupEntity;
import mellalix.tag13.world.entities.PlatformEntity;
import mellalix.tag13.world.entities.PlayerEntity;
import mellalix.tag13.world.entities.StarEntity;

public class World {
	private static final int THUNDER_RANGE_START = 8, THUNDER_RANGE_END = 25;
	private static final float CAMERA_Y_OFFSET = 2f;

	/**
	 * Amount of frames it takes to load next level or respawn.
	 */
	public static final int TRANSITION_TIME = 59;

	private Array<Entity> entities = new Array<Entity>();

	private BackgroundHandler background = new BackgroundHandler();
	private SoundHandler sound = new SoundHandler();
	private FadeHandler fade = new FadeHandler();
	private RainHandler rainHandler;

	private ShapeRenderer renderer = new ShapeRenderer();
	private SpriteBatch batch = new SpriteBatch();
	private OrthographicCamera camera = new OrthographicCamera();

	private PlayerEntity player;
	private StarEntity star;
	private Array<PickupEntity> pickups = new Array<PickupEntity>();

	/**
	 * Frames until the next thunder strike; the first strike happens on the 480th update.
	 */
	private int thunderTimer = 479;
	/**
	 * Frames left before the player is moved back to spawn; zero when no respawn is pending.
	 */
	private int respawnTimer;
	private float spawnX, spawnY;
	/**
	 * Level path queued by transitionLoad; non-null while a level change is pending.
	 */
	private String nextLevel;
	private int nextLevelTimer;
	private float rainStrength;

	private String currentLevel;

	public World() {
		player = new PlayerEntity();
		addEntity(player);

		rainHandler = new RainHandler(this, player);
	}

	public void load(String level) {
		System.out.println("loading level: " + level);

		currentLevel = level;
		Preferences prefs = Util.getPrefs();
		// Loading a level also marks it unlocked and stores it as the current level in
		// preferences, flushed before parsing.
		prefs.putBoolean("unlocked_" + level, true);
		prefs.putString("current_level", level);
		boolean starsUnlocked = prefs.getBoolean("stars_unlocked", false);
		prefs.flush();

		// Persistent entities survive; the rest are only flagged here and removed on the next
		// update.
		for (Entity e : entities) {
			if (!e.isPersistent())
				e.removed = true;
		}

		pickups.clear();

		JsonValue value = new JsonReader().parse(Gdx.files.internal(level));

		JsonValue platforms = value.get("platforms");
		for (JsonValue platform = platforms.child; platform != null; platform = platform.next) {
			float x = platform.getFloat(0);
			float y = platform.getFloat(1);
			float width = platform.getFloat(2);
			float height = platform.getFloat(3);

			// An optional fifth element "h" makes the platform a HiddenPlatform.
			String type = platform.size >= 5 ? platform.getString(4) : null;

			if ("h".equals(type))
				addEntity(new HiddenPlatform(x, y, width, height));
			else
				addEntity(new PlatformEntity(x, y, width, height));
		}

		JsonValue hint = value.get("hint");
		if (hint != null) {
			JsonValue pos = hint.get("pos");
			float x = pos.getFloat(0);
			float y = pos.getFloat(1);
			float width = pos.getFloat(2);
			float height = pos.getFloat(3);
			addEntity(new HintEntity(x, y, width, height, hint.getString("asset"), hint.getFloat("delay", 0f)));
		}

		JsonValue movingPlatforms = value.get("movingplatforms");
		if (movingPlatforms != null) {
			for (JsonValue platform : movingPlatforms) {
				addEntity(new MovingPlatform(platform));
			}
		}

		JsonValue health = value.get("health");
		if (health != null) {
			for (JsonValue pos : health) {
				HealthEntity healthEntity = new HealthEntity(pos.getFloat(0), pos.getFloat(1));
				addEntity(healthEntity);
				pickups.add(healthEntity);
			}
		}

		// Every level file must provide goal and spawn entries; unlike hint, health and star they
		// are read unconditionally.
		addEntity(new GoalEntity(value.get("goal")));

		star = null;
		// The star is placed only once the stars_unlocked preference is set; otherwise getStar
		// returns null.
		if (starsUnlocked) {
			JsonValue pos = value.get("star");
			if (pos != null) {
				star = new StarEntity(pos.getFloat(0), pos.getFloat(1));
				addEntity(star);
				pickups.add(star);
			}
		}

		rainStrength = value.getFloat("rainStrength", 1f);
		rainHandler.setColor(value.getString("rainColor", "FFFFFF"));

		JsonValue spawn = value.get("spawn");
		spawnX = spawn.getFloat(0);
		spawnY = spawn.getFloat(1);
		player.x = spawnX;
		player.y = spawnY;
		// The camera snaps to the spawn so it does not glide over from the previous level.
		camera.position.x = player.centerX();
		camera.position.y = player.centerY() + CAMERA_Y_OFFSET;

		player.onRespawn();
	}

	public void update() {
		if (GameState.debug && Input.i.reload.justTouched)
			transitionLoad(currentLevel);

		rainHandler.update();
		background.update();

		if (respawnTimer > 0) {
			respawnTimer--;
			if (respawnTimer == 0) {
				player.x = spawnX;
				player.y = spawnY;
				player.onRespawn();
				// Pickups collected since the last spawn are flagged removed; clearing the flag
				// and adding them again restores all of them, running onCreate again.
				for (PickupEntity e : pickups) {
					if (e.removed) {
						e.removed = false;
						addEntity(e);
					}
				}
			}
		}
		if (nextLevelTimer > 0) {
			nextLevelTimer--;
			if (nextLevelTimer == 0) {
				// While nextLevel is set, transitionLoad ignores further requests; it is cleared
				// only after load finishes.
				load(nextLevel);
				nextLevel = null;
			}
		}

		if (thunderTimer == 0) {
			// MathUtils.random with ints includes both ends, so 8 to 25 seconds gives about 480 to
			// 1500 frames; the decrement below runs in the same update.
			thunderTimer = (int) (MathUtils.random(THUNDER_RANGE_START, THUNDER_RANGE_END) / (1 / 60f));
			sound.onThunder();
			background.onThunder();
		}

		thunderTimer--;

		// After removeIndex, i is decremented so the entity shifted into slot i is not skipped;
		// entities added during updateLogic are reached in the same pass because size is reread.
		for (int i = 0; i < entities.size; i++) {
			Entity entity = entities.get(i);
			if (entity.removed) {
				entity.onRemove();
				entities.removeIndex(i);
				i--;
			} else {
				entity.updateLogic();
			}
		}

		// Physics runs only after every entity has done its logic step.
		for (int i = 0; i < entities.size; i++) {
			entities.get(i).updatePhysics();
		}

		// camera
		float cameraSpeed = 4f;

		// Each frame the camera closes 4/60 of the gap to the player, about 6.7 percent; a gap of
		// 3 units shrinks by 0.2.
		camera.position.x += (getPlayer().centerX() - camera.position.x) * (1 / 60f) * cameraSpeed;
		camera.position.y += (getPlayer().centerY() + CAMERA_Y_OFFSET - camera.position.y) * (1 / 60f)
				* cameraSpeed;
	}

	public void render() {
		// Alpha blending lets the translucent rain and the fade overlay show what lies beneath.
		Gdx.gl20.glEnable(GL20.GL_BLEND);
		Gdx.gl20.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		camera.update();

		renderer.setProjectionMatrix(camera.combined);
		batch.setProjectionMatrix(camera.combined);

		renderer.begin(ShapeType.Filled);
		background.render(renderer, camera);
		// Only entities overlapping the visible rectangle, viewport size times zoom centred on the
		// camera, are drawn with shapes; renderBatch below is called for every entity.
		for (Entity entity : entities) {
			if (Util.collides(entity.x, entity.y, entity.width, entity.height,
					camera.position.x - camera.viewportWidth * camera.zoom * 0.5f,
					camera.position.y - camera.viewportHeight * camera.zoom * 0.5f, camera.viewportWidth * camera.zoom,
					camera.viewportHeight * camera.zoom)) {
				entity.render();
			}
		}
		// The overlay is drawn after the entity shapes and covers them, while batch drawing comes
		// after it.
		fade.render(renderer, this, camera);
		renderer.end();

		batch.begin();
		for (Entity e : entities) {
			e.renderBatch();
		}
		batch.end();
	}

	public void transitionLoad(String nextLevel) {
		// A request made while another level change is pending is ignored.
		if (!isLoadingNextLevel()) {
			this.nextLevel = nextLevel;
			nextLevelTimer = TRANSITION_TIME;
		}
	}

	public void respawn() {
		respawnTimer = TRANSITION_TIME;
	}

	public Entity getEntity(float x, float y, float width, float height) {
		return getEntity(x, y, width, height, null);
	}

	/**
	 * Returns the first solid entity in list order that overlaps the rectangle, skipping exclude,
	 * or null if none; non-solid entities are never returned.
	 */
	public Entity getEntity(float x, float y, float width, float height, Entity exclude) {
		for (Entity entity : entities) {
			if (entity.isSolid() && entity != exclude
					&& Util.collides(x, y, width, height, entity.x, entity.y, entity.width, entity.height)) {
				return entity;
			}
		}

		return null;
	}

	/**
	 * The entity is excluded so it does not report a collision with itself.
	 */
	public Entity hits(Entity entity) {
		return getEntity(entity.x, entity.y, entity.width, entity.height, entity);
	}

	public PlayerEntity getPlayer() {
		return player;
	}

	public StarEntity getStar() {
		return star;
	}

	public int getRespawnTimer() {
		return respawnTimer;
	}

	public int getNextLevelTimer() {
		return nextLevelTimer;
	}

	public boolean isLoadingNextLevel() {
		return nextLevel != null;
	}

	public OrthographicCamera getCamera() {
		return camera;
	}

	public Array<Entity> getEntities() {
		return entities;
	}

	public float getRainStrength() {
		return rainStrength;
	}

	public String getCurrentLevel() {
		return currentLevel;
	}

	/**
	 * world, renderer and batch are set before onCreate so it can use them; the entity joins the
	 * list only after onCreate runs.
	 */
	public void addEntity(Entity e) {
		e.world = this;
		e.renderer = renderer;
		e.batch = batch;
		e.onCreate();
		entities.add(e);
	}

	public void resize(int width, int height) {
		System.out.printf("x: %d, y: %d\n", width, height);

		// The view is 2 units tall and as wide as the aspect ratio gives; with zoom 6, a 1280 by
		// 720 window shows about 21.3 by 12 world units.
		camera.viewportWidth = 2f * width / height;
		camera.viewportHeight = 2f;

		camera.zoom = 6;
	}
}
