/*
 * A platform that travels at constant speed along a closed chain of points, wrapping from the last
 * point back to the first. dist is the distance covered within the current segment. Each tick it
 * grows by speed/60 and rolls over into the next segments when it passes their ends. The position
 * is interpolated along the current segment. The velocity along that segment is handed to any
 * entity standing on top as ride velocity before the platform moves.
 */
package mellalix.tag13.world.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.JsonValue;

public class MovingPlatform extends PlatformEntity {
	private final Vector2[] points;

	private float dist;
	private int index;
	private float speed;

	private Vector2 tmp1 = new Vector2(), tmp2 = new Vector2();

	/**
	 * Used for json loading
	 */
	public MovingPlatform(JsonValue json) {
		this(json.getFloat("width", 0), json.getFloat("height", 0), parsePoints(json.get("points")), json.getFloat(
				"speed", 1), json.getFloat("start", 0));
	}

	private static Vector2[] parsePoints(JsonValue jsonValue) {
		Vector2[] result = new Vector2[jsonValue.size];

		for (int i = 0; i < jsonValue.size; i++) {
			JsonValue point = jsonValue.get(i);
			result[i] = new Vector2(point.getFloat(0), point.getFloat(1));
		}

		return result;
	}

	/**
	 * @param points path the platform follows, looping back to the first point
	 * @param start distance along the first segment to start at
	 */
	public MovingPlatform(float width, float height, Vector2[] points, float speed, float start) {
		super(0, 0, width, height);

		this.points = points;
		this.speed = speed;

		// A start longer than the first segment rolls over into later segments on the first
		// update.
		dist = start;
	}

	@Override
	public void updateLogic() {
		dist += speed * (1 / 60f);

		float curLength = getCurrentSegmentLength();
		// A loop rather than a single step lets one tick cross several short segments; for
		// example, with segment lengths 1 and 3, a dist of 1.2 becomes 0.2 along the second.
		while (dist > curLength) {
			dist -= curLength;
			index++;
			curLength = getCurrentSegmentLength();
		}

		Vector2 startPoint = getPoint(index);
		Vector2 endPoint = getPoint(index + 1);

		Vector2 pos = tmp1.set(startPoint).lerp(endPoint, dist / curLength);
		Vector2 vel = tmp2.set(endPoint).sub(startPoint).nor().scl(speed);
		velX = vel.x;
		velY = vel.y;

		// Queried over the top face at the old position, before x and y change, so the rider then
		// moves by the same velocity in its own physics step.
		Entity rider = world.getEntity(x, y + height, width, 0.1f);
		DynamicEntity dynamic = rider instanceof DynamicEntity ? (DynamicEntity) rider : null;
		if (dynamic != null) {
			dynamic.rideVelX = velX;
			dynamic.rideVelY = velY;
		}

		x = pos.x;
		y = pos.y;
	}

	private float getCurrentSegmentLength() {
		return getPoint(index).dst(getPoint(index + 1));
	}

	private Vector2 getPoint(int index) {
		// index only ever grows, and the modulo wraps it back onto the array.
		return points[index % points.length];
	}
}
