// Stand-in for the engine's AnimatedSprite: a Sprite one tile in size that steps through its tiles.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private long mAnimationMilliseconds;
	private long mAnimationDuration;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() { return this.mCurrentTileIndex; }

	/**
	 * pLastTileIndex is ignored: the number of frames comes only from the length of
	 * pFrameDurations.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mAnimationMilliseconds = 0;
		this.mAnimationDuration = 0;
		for (final long duration : pFrameDurations) {
			this.mAnimationDuration += duration;
		}
		this.mCurrentTileIndex = pFirstTileIndex;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mFrameDurations = null;
		this.mCurrentTileIndex = pTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mFrameDurations != null) {
			this.mAnimationMilliseconds += (long) (pSecondsElapsed * 1000);
			if (this.mAnimationMilliseconds >= this.mAnimationDuration && !this.mLoop) {
				this.stopAnimation(this.mFirstTileIndex + this.mFrameDurations.length - 1);
			} else {
				long time = this.mAnimationMilliseconds % Math.max(this.mAnimationDuration, 1);
				int frame = 0;
				while (time >= this.mFrameDurations[frame]) {
					time -= this.mFrameDurations[frame++];
				}
				this.mCurrentTileIndex = this.mFirstTileIndex + frame;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
