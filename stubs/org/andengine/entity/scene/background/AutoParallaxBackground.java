// Stand-in for the engine's self-scrolling parallax background: it keeps its rate; nothing is drawn.
package org.andengine.entity.scene.background;

/**
 * Nothing scrolls over time, unlike AndEngine's, which moves the parallax on each update.
 */
public class AutoParallaxBackground extends ParallaxBackground {
	private final float mParallaxChangePerSecond;

	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}
}
