// Stand-in for the engine's acceleration reading: the accelerometer's x and y.
package org.andengine.input.sensor.acceleration;

/**
 * Keeps no z value, unlike AndEngine's, which also keeps z.
 */
public class AccelerationData {
	private final float mX;
	private final float mY;

	public AccelerationData(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() { return this.mX; }

	public float getY() { return this.mY; }
}
