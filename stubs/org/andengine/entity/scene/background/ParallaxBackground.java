// Stand-in for the engine's parallax background: it keeps its colour and layers; nothing is drawn.
package org.andengine.entity.scene.background;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;

public class ParallaxBackground {
	private final float[] mColor;
	private final List<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
		this.mColor = new float[] { pRed, pGreen, pBlue };
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		this.mParallaxEntities.add(pParallaxEntity);
	}

	/**
	 * The factor is only stored; nothing shifts a layer by it.
	 */
	public static class ParallaxEntity {
		private final float mParallaxFactor;
		private final Entity mEntity;

		public ParallaxEntity(final float pParallaxFactor, final Entity pEntity) {
			this.mParallaxFactor = pParallaxFactor;
			this.mEntity = pEntity;
		}
	}
}
