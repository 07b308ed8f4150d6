/*
 * Base class for the game tests. It boots one headless application per JVM and replaces GL,
 * graphics and input with stubs, then builds a fresh game before each test. Because delta time is
 * fixed at 1/60 s, each call of ticks runs exactly one update per frame. Keys in the shared
 * pressed set read as held, and the processor the game registers is captured so tests can send
 * events to it directly.
 */
package mellalix.tag13;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.IntSet;

import mellalix.tag13.states.GameState;
import mellalix.tag13.world.World;
import mellalix.tag13.world.entities.Entity;
import mellalix.tag13.world.entities.PlayerEntity;

/** Runs TAG13Game headless: a GL that accepts every call, 60 ticks a second and keys the test presses. */
public abstract class GameTest {
	protected static final IntSet pressed = new IntSet();
	protected static InputProcessor processor;

	protected TAG13Game game;

	@BeforeAll
	static void boot() {
		// Gdx.app is global, so later test classes reuse the first boot instead of starting a
		// second application.
		if (Gdx.app != null) return;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		// Preferences are kept in a test-only folder.
		config.preferencesDirectory = ".prefs-test/";
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		// Every GL call is answered without a real context. A trailing IntBuffer argument gets 1
		// in its first slot, so status queries read back a nonzero value. Calls return 1 for int,
		// false for boolean and an empty string for String.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class },
				(proxy, method, args) -> {
					if (args != null && args[args.length - 1] instanceof IntBuffer buffer) buffer.put(0, 1);
					Class<?> type = method.getReturnType();
					return type == int.class ? 1 : type == boolean.class ? false : type == String.class ? "" : null;
				});
		Gdx.graphics = new MockGraphics() {
			@Override
			public float getDeltaTime() {
				// One tick of delta per render means the loop in TAG13Game runs exactly one update
				// each time.
				return 1 / 60f;
			}

			@Override
			public int getWidth() {
				// setState passes this 1600 by 900 size to each new state.
				return 1600;
			}

			@Override
			public int getHeight() {
				return 900;
			}
		};
		Gdx.input = new MockInput() {
			@Override
			public boolean isKeyPressed(int key) {
				return pressed.contains(key);
			}

			@Override
			public void setInputProcessor(InputProcessor inputProcessor) {
				// Keeps the processor that GameState registers, so tests can call touchDown and
				// keyDown on it.
				processor = inputProcessor;
			}
		};
	}

	@BeforeEach
	void start() {
		// Clearing and flushing the preferences stops saved progress from an earlier test changing
		// which level opens.
		Util.getPrefs().clear();
		Util.getPrefs().flush();
		GameState.debug = false;
		pressed.clear();
		game = new TAG13Game();
		game.create();
	}

	protected World world() {
		return ((GameState) game.getState()).world;
	}

	protected PlayerEntity player() {
		return world().getPlayer();
	}

	protected Entity find(Class<? extends Entity> type) {
		// Returns the first entity of that type in list order.
		return world().getEntities().select(type::isInstance).iterator().next();
	}

	protected void ticks(int count) {
		for (int i = 0; i < count; i++)
			game.render();
	}

	protected static Object field(Object object, String name) throws ReflectiveOperationException {
		// getDeclaredField only searches the object's own class, so the field must be declared
		// there and not in a superclass.
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}
}
