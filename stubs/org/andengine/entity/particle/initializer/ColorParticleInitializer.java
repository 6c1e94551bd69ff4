// Stand-in for the engine's particle colour initializer; particles are not spawned, so the values are only kept.
package org.andengine.entity.particle.initializer;

public class ColorParticleInitializer<T> implements IParticleInitializer<T> {
	private final float[] mValues;

	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
		this.mValues = new float[] { pRed, pGreen, pBlue };
	}
}
