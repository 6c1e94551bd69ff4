// Stand-in for the engine's Scene: the root entity the engine updates each frame and hands touches
// to: its child scene first, then its touch areas, hit-tested on their transformed outlines.
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * The background and its enabled flag are only stored, never drawn, unlike AndEngine's Scene,
 * which draws the background before its children each frame.
 */
public class Scene extends Entity {
	private final List<Entity> mTouchAreas = new ArrayList<Entity>();
	private final SparseArray<Entity> mBoundTouchAreas = new SparseArray<Entity>();
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private Scene mChildScene;
	private ParallaxBackground mBackground;
	private boolean mBackgroundEnabled = true;

	public Scene() {
		super(0, 0, 0, 0);
	}

	public void setBackground(final ParallaxBackground pBackground) { this.mBackground = pBackground; }

	public void setBackgroundEnabled(final boolean pEnabled) { this.mBackgroundEnabled = pEnabled; }

	public Scene getChildScene() { return this.mChildScene; }

	public void setChildScene(final Scene pChildScene) { this.mChildScene = pChildScene; }

	public void registerTouchArea(final Entity pTouchArea) { this.mTouchAreas.add(pTouchArea); }

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mChildScene != null) {
			this.mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (this.mChildScene != null && this.mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final int pointerID = pSceneTouchEvent.getPointerID();
		final Entity bound = this.mBoundTouchAreas.get(pointerID);
		if (bound != null && !pSceneTouchEvent.isActionDown()) {
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				this.mBoundTouchAreas.remove(pointerID);
			}
			final float[] local = bound.convertSceneToLocalCoordinates(x, y);
			return bound.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
		}
		// The last registered area lies on top, so it is asked first.
		final List<Entity> touchAreas = new ArrayList<Entity>(this.mTouchAreas);
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			final Entity touchArea = touchAreas.get(i);
			if (touchArea.contains(x, y)) {
				final float[] local = touchArea.convertSceneToLocalCoordinates(x, y);
				if (touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					if (this.mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
						this.mBoundTouchAreas.put(pointerID, touchArea);
					}
					return true;
				}
			}
		}
		return false;
	}
}
