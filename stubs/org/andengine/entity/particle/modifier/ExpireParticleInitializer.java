// Stand-in for the engine's particle lifetime initializer; particles are not spawned, so the values are only kept.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	private final float[] mValues;

	public ExpireParticleInitializer(final float pLifeTime) {
		this.mValues = new float[] { pLifeTime };
	}
}
