// Stand-in for the engine's entity base (the real engine can't be had): it draws nothing, but keeps
// position, size, scale, rotation, colour, visibility, children, update handlers and modifiers, and
// tests hits and collisions on the transformed outline, since the game reads all of these back.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;

public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRotation;
	private float mAlpha = 1;
	private final float[] mColor = { 1, 1, 1 };
	private boolean mVisible = true;
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() { return this.mX; }

	public float getY() { return this.mY; }

	public void setX(final float pX) { this.mX = pX; }

	public void setY(final float pY) { this.mY = pY; }

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() { return this.mWidth; }

	public float getHeight() { return this.mHeight; }

	public void setScale(final float pScale) { this.setScale(pScale, pScale); }

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public float getRotation() { return this.mRotation; }

	public void setRotation(final float pRotation) { this.mRotation = pRotation; }

	public float getAlpha() { return this.mAlpha; }

	public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mColor[0] = pRed;
		this.mColor[1] = pGreen;
		this.mColor[2] = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.setAlpha(pAlpha);
	}

	public float getRed() { return this.mColor[0]; }

	public float getGreen() { return this.mColor[1]; }

	public float getBlue() { return this.mColor[2]; }

	public boolean isVisible() { return this.mVisible; }

	public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }

	public boolean hasParent() { return this.mParent != null; }

	public void attachChild(final Entity pEntity) {
		// There is no parent check here, so an entity attached elsewhere is just re-parented and
		// stays in its old parent's list, which then skips it on update. AndEngine's attachChild
		// throws IllegalStateException when the entity already has a parent.
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		if (pEntity.mParent == this) {
			pEntity.mParent = null;
		}
		return this.mChildren.remove(pEntity);
	}

	public int getChildCount() { return this.mChildren.size(); }

	public Entity getChildByIndex(final int pIndex) { return this.mChildren.get(pIndex); }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() { this.mEntityModifiers.clear(); }

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	public final void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	// A frame: the update handlers, then the modifiers, then the children in order.
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// AndEngine runs an entity's modifiers before its update handlers. Here the handlers go
		// first, so within one frame a handler sees positions from before that frame's modifiers.
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	// The outline's corners on the screen: scaled about the centre, then turned clockwise about it.
	protected float[] getLocalOutline() {
		return new float[] { 0, 0, this.mWidth, 0, this.mWidth, this.mHeight, 0, this.mHeight };
	}

	/**
	 * Here and in convertSceneToLocalCoordinates, only this entity's own position, scale and
	 * rotation are used. AndEngine also applies every parent's transformation, so here a child's
	 * outline, contains and collidesWith ignore where its parent is.
	 */
	private float[] getOutline() {
		final float[] points = this.getLocalOutline();
		final double angle = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(angle);
		final float sin = (float) Math.sin(angle);
		final float centerX = this.mWidth / 2;
		final float centerY = this.mHeight / 2;
		for (int i = 0; i < points.length; i += 2) {
			final float dx = (points[i] - centerX) * this.mScaleX;
			final float dy = (points[i + 1] - centerY) * this.mScaleY;
			points[i] = this.mX + centerX + dx * cos - dy * sin;
			points[i + 1] = this.mY + centerY + dx * sin + dy * cos;
		}
		return points;
	}

	// The point in the entity's own untransformed frame: the inverse of getOutline's transform.
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final double angle = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(angle);
		final float sin = (float) Math.sin(angle);
		final float dx = pX - this.mX - this.mWidth / 2;
		final float dy = pY - this.mY - this.mHeight / 2;
		return new float[] { (dx * cos + dy * sin) / this.mScaleX + this.mWidth / 2, (-dx * sin + dy * cos) / this.mScaleY + this.mHeight / 2 };
	}

	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	// Separating axes over both outlines' edges (and their normals); touching counts as colliding.
	public boolean collidesWith(final Entity pOther) {
		final float[] a = this.getOutline();
		final float[] b = pOther.getOutline();
		return !hasSeparatingAxis(a, a, b) && !hasSeparatingAxis(b, a, b);
	}

	private static boolean hasSeparatingAxis(final float[] pEdges, final float[] pA, final float[] pB) {
		for (int i = 0; i < pEdges.length; i += 2) {
			final int j = (i + 2) % pEdges.length;
			final float ex = pEdges[j] - pEdges[i];
			final float ey = pEdges[j + 1] - pEdges[i + 1];
			if (separates(ex, ey, pA, pB) || separates(-ey, ex, pA, pB)) {
				return true;
			}
		}
		return false;
	}

	private static boolean separates(final float pAxisX, final float pAxisY, final float[] pA, final float[] pB) {
		if (pAxisX == 0 && pAxisY == 0) {
			return false;
		}
		final float[] rangeA = project(pAxisX, pAxisY, pA);
		final float[] rangeB = project(pAxisX, pAxisY, pB);
		return rangeA[1] < rangeB[0] || rangeB[1] < rangeA[0];
	}

	private static float[] project(final float pAxisX, final float pAxisY, final float[] pPoints) {
		float min = Float.POSITIVE_INFINITY;
		float max = Float.NEGATIVE_INFINITY;
		for (int i = 0; i < pPoints.length; i += 2) {
			final float p = pPoints[i] * pAxisX + pPoints[i + 1] * pAxisY;
			min = Math.min(min, p);
			max = Math.max(max, p);
		}
		return new float[] { min, max };
	}
}
