// Stand-in for the engine's particle initializer type: what sets a new particle up.
package org.andengine.entity.particle.initializer;

/**
 * Declares no methods, unlike AndEngine's, which has onInitializeParticle.
 */
public interface IParticleInitializer<T> {
}
