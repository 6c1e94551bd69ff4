// Stand-in for the engine's particle scale modifier; particles are not spawned, so the values are only kept.
package org.andengine.entity.particle.modifier;

public class ScaleParticleModifier<T> implements IParticleModifier<T> {
	private final float[] mValues;

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		this.mValues = new float[] { pFromTime, pToTime, pFromScale, pToScale };
	}
}
