// Stand-in for the engine's particle acceleration initializer; particles are not spawned, so the values are only kept.
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {
	private final float[] mValues;

	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
		this.mValues = new float[] { pAccelerationX, pAccelerationY };
	}
}
