// Stand-in for the engine's acceleration listener.
package org.andengine.input.sensor.acceleration;

public interface IAccelerationListener {
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData);

	public void onAccelerationChanged(AccelerationData pAccelerationData);
}
