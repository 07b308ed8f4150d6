/*
 * Holds the position, size and velocity shared by every world object, plus the world and renderers
 * it works with; render dereferences renderer, so that must be assigned first. Subclasses override
 * the empty update and event hooks and the solid and persistent flags, and hits passes both boxes
 * to Util.collides.
 */
package mellalix.tag13.world.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import mellalix.tag13.Util;
import mellalix.tag13.world.World;

/**
 * Abstract class to implement in world. Could contain physics.
 * 
 */
public abstract class Entity {
	public float x, y;
	public float width, height;
	public float velX, velY;
	public boolean removed;
	public World world;
	public ShapeRenderer renderer;
	public SpriteBatch batch;

	public Entity() {
	}

	public Entity(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void updateLogic() {
	}

	public void updatePhysics() {
	}

	public void render() {
		renderer.setColor(0, 0, 0, 1);
		renderer.rect(x, y, width, height);
	}

	public void renderBatch() {
	}

	public float centerX() {
		return x + width * 0.5f;
	}

	public float centerY() {
		return y + height * 0.5f;
	}

	public boolean isSolid() {
		return true;
	}

	public boolean isPersistent() {
		return true;
	}

	public boolean hits(Entity other) {
		return Util.collides(x, y, width, height, other.x, other.y, other.width, other.height);
	}

	public void onCreate() {
	}

	public void onRemove() {
	}

	public void onRainHit(RainEntity rainEntity) {
	}
}
