// Stand-in for the engine's point emitter: where particles would start.
package org.andengine.entity.particle.emitter;

/**
 * Only stores its centre and hands out no start positions.
 */
public class PointParticleEmitter {
	private final float mCenterX;
	private final float mCenterY;

	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
