// Stand-in for the engine's modifier base: keeps its own time, which starts at the first frame it
// runs in, tells its listener when it starts and finishes, and ends exactly on its target values.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	protected final float mDuration;
	protected float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;
	private final IEntityModifierListener mListener;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		this.mDuration = pDuration;
		this.mListener = pListener;
	}

	@Override
	public float getDuration() { return this.mDuration; }

	@Override
	public boolean isFinished() { return this.mFinished; }

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pItem);
			}
		}
		final float used = this.onAdvance(pSecondsElapsed, pItem);
		if (this.mFinished = this.isDone()) {
			if (this.mListener != null) {
				this.mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	protected void onModifierStarted(final IEntity pItem) { }

	// Plain modifiers run for their duration; the composite ones override these two.
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		this.onSetValue(pItem, this.mSecondsElapsed >= this.mDuration ? 1 : this.getPercentage());
		return used;
	}

	protected boolean isDone() { return this.mSecondsElapsed >= this.mDuration; }

	protected float getPercentage() { return this.mSecondsElapsed / this.mDuration; }

	protected void onSetValue(final IEntity pItem, final float pPercentage) { }

	protected static IEntityModifier[] deepCopy(final IEntityModifier[] pModifiers) {
		final IEntityModifier[] copies = new IEntityModifier[pModifiers.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = pModifiers[i].deepCopy();
		}
		return copies;
	}

	protected static float interpolate(final float pFrom, final float pTo, final float pPercentage) {
		return pPercentage >= 1 ? pTo : pFrom + (pTo - pFrom) * pPercentage;
	}
}
