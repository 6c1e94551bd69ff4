// Stand-in for the engine's analog on-screen stick: a down on its base, and the moves after it from
// the same finger, place the knob; its values are the knob's offset from the base's centre over half
// the base's size, each clamped to -1..1 (0,0 after the up). The listener hears them every
// pTimeBetweenUpdates seconds of frame time, released or not.
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnalogOnScreenControl extends BaseOnScreenControl {
	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	private int mPointerID = -1;
	private float mValueX;
	private float mValueY;

	public AnalogOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager, final IAnalogOnScreenControlListener pAnalogOnScreenControlListener) {
		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
		this.setKnob(0, 0);
		this.attachChild(this.mControlBase);
		this.attachChild(this.mControlKnob);
		this.registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				pAnalogOnScreenControlListener.onControlChange(AnalogOnScreenControl.this, AnalogOnScreenControl.this.mValueX, AnalogOnScreenControl.this.mValueY);
			}
		}));
	}

	public Sprite getControlBase() { return this.mControlBase; }

	private void setKnob(final float pValueX, final float pValueY) {
		this.mValueX = pValueX;
		this.mValueY = pValueY;
		final Sprite base = this.mControlBase;
		this.mControlKnob.setPosition(base.getX() + base.getWidth() * (1 + pValueX) / 2 - this.mControlKnob.getWidth() / 2, base.getY() + base.getHeight() * (1 + pValueY) / 2 - this.mControlKnob.getHeight() / 2);
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final boolean mine = pSceneTouchEvent.getPointerID() == this.mPointerID;
		if (!mine && !(this.mPointerID < 0 && pSceneTouchEvent.isActionDown() && this.mControlBase.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))) {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}
		if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
			this.mPointerID = -1;
			this.setKnob(0, 0);
		} else {
			this.mPointerID = pSceneTouchEvent.getPointerID();
			final float halfWidth = this.mControlBase.getWidth() / 2;
			final float halfHeight = this.mControlBase.getHeight() / 2;
			// Each axis is clamped to -1..1 on its own, so a touch past a corner gives (1, 1).
			// AndEngine's analog control instead keeps the knob on a circle, so the pair's length
			// never exceeds 1: about (0.71, 0.71) there.
			this.setKnob(clamp((pSceneTouchEvent.getX() - this.mControlBase.getX() - halfWidth) / halfWidth), clamp((pSceneTouchEvent.getY() - this.mControlBase.getY() - halfHeight) / halfHeight));
		}
		return true;
	}

	private static float clamp(final float pValue) {
		return Math.max(-1, Math.min(1, pValue));
	}

	public static interface IAnalogOnScreenControlListener {
		public void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);

		public void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl);
	}
}
