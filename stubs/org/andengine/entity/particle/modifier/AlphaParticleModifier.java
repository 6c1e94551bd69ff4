// Stand-in for the engine's particle alpha modifier; particles are not spawned, so the values are only kept.
package org.andengine.entity.particle.modifier;

public class AlphaParticleModifier<T> implements IParticleModifier<T> {
	private final float[] mValues;

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		this.mValues = new float[] { pFromTime, pToTime, pFromAlpha, pToAlpha };
	}
}
