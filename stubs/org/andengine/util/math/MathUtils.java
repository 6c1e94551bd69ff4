// Stand-in for the engine's math helpers.
package org.andengine.util.math;

public class MathUtils {
	public static float radToDeg(final float pRadians) {
		return (float) Math.toDegrees(pRadians);
	}
}
