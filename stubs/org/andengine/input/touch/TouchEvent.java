// Stand-in for the engine's TouchEvent: one pointer's action at a point in camera coordinates.
package org.andengine.input.touch;

import android.view.MotionEvent;

/**
 * Not pooled and holds no MotionEvent, unlike AndEngine's; actions compare against plain
 * MotionEvent constants.
 */
public class TouchEvent {
	private final float mX;
	private final float mY;
	private final int mAction;
	private final int mPointerID;

	public TouchEvent(final float pX, final float pY, final int pAction, final int pPointerID) {
		this.mX = pX;
		this.mY = pY;
		this.mAction = pAction;
		this.mPointerID = pPointerID;
	}

	public float getX() { return this.mX; }

	public float getY() { return this.mY; }

	public int getPointerID() { return this.mPointerID; }

	public boolean isActionDown() { return this.mAction == MotionEvent.ACTION_DOWN; }

	public boolean isActionUp() { return this.mAction == MotionEvent.ACTION_UP; }

	public boolean isActionCancel() { return this.mAction == MotionEvent.ACTION_CANCEL; }
}
