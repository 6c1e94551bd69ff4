// Stand-in for the engine's SequenceEntityModifier: runs its modifiers one after another, handing
// each the time the one before it did not use.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifierListener mListener;
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		// An empty array makes a sequence of duration 0 that finishes on its first update in this
		// stub; AndEngine's constructor throws IllegalArgumentException instead.
		super(sum(pModifiers), pListener);
		this.mListener = pListener;
		this.mModifiers = pModifiers;
	}

	private static float sum(final IEntityModifier[] pModifiers) {
		float duration = 0;
		for (final IEntityModifier modifier : pModifiers) {
			duration += modifier.getDuration();
		}
		return duration;
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		float left = pSecondsElapsed;
		while (this.mCurrent < this.mModifiers.length) {
			final IEntityModifier modifier = this.mModifiers[this.mCurrent];
			left -= modifier.onUpdate(left, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			this.mCurrent++;
		}
		return pSecondsElapsed - left;
	}

	@Override
	protected boolean isDone() { return this.mCurrent >= this.mModifiers.length; }

	@Override
	public void reset() {
		super.reset();
		this.mCurrent = 0;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}

	@Override
	public SequenceEntityModifier deepCopy() {
		return new SequenceEntityModifier(this.mListener, deepCopy(this.mModifiers));
	}
}
