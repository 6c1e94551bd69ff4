// Stand-in for the engine's particle rotation initializer; particles are not spawned, so the values are only kept.
package org.andengine.entity.particle.initializer;

public class RotationParticleInitializer<T> implements IParticleInitializer<T> {
	private final float[] mValues;

	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
		this.mValues = new float[] { pMinRotation, pMaxRotation };
	}
}
