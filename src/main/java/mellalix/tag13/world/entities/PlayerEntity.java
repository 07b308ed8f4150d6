/*
 * The player-controlled box, whose height doubles as health. Each logic tick reads input and
 * steers velX toward HOR_SPEED, with much more grip on the ground than in the air. It handles a
 * ground jump plus one extra jump in the air, with a boost that lasts while the button is held.
 * The player dies on falling below RESPAWN_HEIGHT. A rain hit starts a short timer during which
 * height shrinks in proportion to rain strength, and reaching zero height kills the player.
 * onRespawn and fillHealth restore height to 1.
 */
package mellalix.tag13.world.entities;

import com.badlogic.gdx.graphics.Color;

import mellalix.tag13.Input;
import mellalix.tag13.states.GameState;

public class PlayerEntity extends DynamicEntity {
	private static final float JUMP_SPEED = 6;
	private static final float JUMP_BOOST = 40;
	private static final int BOOST_TIME = 29;
	private static final float HOR_SPEED = 6;
	private static final Color COLOR = new Color(0xf2f2b9ff);
	private static final int HIT_TIME = 14;
	private static final float RESPAWN_HEIGHT = -8;

	private int jumpTicks, jumpCount;
	private boolean jumping;

	private int hitTimer;

	private boolean respawning;

	public PlayerEntity() {
		super(-1, 1, 1, 1);
	}

	@Override
	public void updateLogic() {
		handleInput();

		if (y < RESPAWN_HEIGHT && !respawning) die();

		if (hitTimer > 0) {
			hitTimer--;
			height -= (1 / 480f) * world.getRainStrength();

			if (height < 0) {
				die();
				height = 0;
			}
		}
	}

	private void handleInput() {
		float turnSpeed = touchGround ? 0.5f : 0.05f;

		boolean walkRight = Input.i.right.isTouched();
		boolean walkLeft = Input.i.left.isTouched();

		if (walkRight) {
			velX += (HOR_SPEED - velX) * turnSpeed;
		}
		if (walkLeft) {
			velX += (-HOR_SPEED - velX) * turnSpeed;
		}

		if (!walkRight && !walkLeft && touchGround) {
			velX *= 0.7;
		}

		if (Input.i.jump.justTouched) {
			// jumpCount is reset below on any tick spent on the ground, so a jump from the ground
			// still leaves one air jump.
			if (touchGround || jumpCount < 1) {
				jumping = true;
				jumpCount++;
			}
		}

		if (!Input.i.jump.isTouched()) {
			jumping = false;
		}

		if (touchGround) {
			jumpCount = 0;
		}

		if (jumping) {
			jumpTicks++;
		} else {
			jumpTicks = 0;
		}

		if (jumpTicks == 1) {
			velY = JUMP_SPEED;
		} else if (jumpTicks > 1 && jumpTicks < BOOST_TIME) {
			// The boost fades linearly: at tick 2 it adds 40/60*(1-2/29), about 0.62, falling to
			// about 0.02 at tick 28, after which it stops.
			velY += JUMP_BOOST * (1 / 60f) * (1 - (jumpTicks / (float) BOOST_TIME));
		}
	}

	private void die() {
		// The isLoadingNextLevel case lets a death during a level transition trigger a respawn
		// even while one is already pending.
		if (!respawning || world.isLoadingNextLevel()) {
			world.respawn();
			respawning = true;
		}
	}

	public void onRespawn() {
		respawning = false;
		height = 1;
	}

	@Override
	public void render() {
		renderer.rect(x, y, width, height, COLOR, COLOR, COLOR, COLOR);
	}

	@Override
	public void onRainHit(RainEntity rainEntity) {
		if (!GameState.debug) hitTimer = HIT_TIME;
	}

	public void fillHealth() {
		height = 1;
	}
}
