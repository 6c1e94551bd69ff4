// Stand-in for the engine's particle blend function initializer; particles are not spawned, so the values are only kept.
package org.andengine.entity.particle.initializer;

public class BlendFunctionParticleInitializer<T> implements IParticleInitializer<T> {
	private final float[] mValues;

	public BlendFunctionParticleInitializer(final float pBlendFunctionSource, final float pBlendFunctionDestination) {
		this.mValues = new float[] { pBlendFunctionSource, pBlendFunctionDestination };
	}
}
