/*
 * Static helpers for the game and its rendering: filling the camera's visible area, turning screen
 * points into world points, the app's preference store, an axis-aligned box overlap test and a
 * five-pointed star.
 */
package mellalix.tag13;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class Util {
	public static void drawScreenRect(ShapeRenderer renderer, OrthographicCamera camera, Color color) {
		// The visible world size is the viewport scaled by zoom, and the rectangle is centred on
		// the camera position.
		float width = camera.viewportWidth * camera.zoom;
		float height = camera.viewportHeight * camera.zoom;
		renderer.setColor(color);
		renderer.rect(camera.position.x - width * 0.5f, camera.position.y - height * 0.5f, width, height);
	}

	public static Vector2 getWorldPos(float screenX, float screenY, OrthographicCamera camera) {
		Vector3 pos = camera.unproject(new Vector3(screenX, screenY, 0));
		return new Vector2(pos.x, pos.y);
	}

	public static Preferences getPrefs() {
		// Every caller shares the one store named TAG13.
		return Gdx.app.getPreferences("TAG13");
	}

	/** a box of zero size is a point */
	public static boolean collides(float x, float y, float w, float h, float x2, float y2, float w2, float h2) {
		// The strict comparisons mean boxes that only touch do not collide. For x ranges 0..1 and
		// 1..2, 0 < 2 holds but 1 > 1 fails, so the result is false.
		return x < x2 + w2 && x + w > x2 && y < y2 + h2 && y + h > y2;
	}

	public static void renderStar(ShapeRenderer renderer, float x, float y, Color color, float rotation, float radius) {
		renderer.setColor(color);
		// Ten 36-degree wedges fan out from the centre. Their corner radii alternate between full
		// and half, giving five outer and five inner points.
		for (int i = 0; i < 10; i++) {
			float a1 = rotation + i * 36, a2 = a1 + 36;
			float r1 = i % 2 == 0 ? radius : radius * 0.5f, r2 = i % 2 == 0 ? radius * 0.5f : radius;
			renderer.triangle(x, y, x + MathUtils.cosDeg(a1) * r1, y + MathUtils.sinDeg(a1) * r1,
					x + MathUtils.cosDeg(a2) * r2, y + MathUtils.sinDeg(a2) * r2);
		}
	}
}
