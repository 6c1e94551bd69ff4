// Stand-in for the engine's FPSLogger: counts frames and their time; nothing is logged.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * AndEngine's logs the frame rate every few seconds; here the counts only grow until reset.
 */
public class FPSLogger implements IUpdateHandler {
	private int mFrames;
	private float mSecondsElapsed;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mFrames++;
		this.mSecondsElapsed += pSecondsElapsed;
	}

	@Override
	public void reset() {
		this.mFrames = 0;
		this.mSecondsElapsed = 0;
	}
}
