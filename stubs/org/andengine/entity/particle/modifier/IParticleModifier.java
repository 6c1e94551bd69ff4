// Stand-in for the engine's particle modifier type: what changes a particle over its life.
package org.andengine.entity.particle.modifier;

/**
 * Unlike AndEngine's, this declares no methods and does not extend IParticleInitializer.
 */
public interface IParticleModifier<T> {
}
