// Stand-in for the engine's LoopEntityModifier: repeats its modifier for ever, carrying the time
// left at the end of one round into the next.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		super(Float.POSITIVE_INFINITY, null);
		this.mModifier = pModifier;
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		float left = pSecondsElapsed;
		while (left > 0) {
			final float used = this.mModifier.onUpdate(left, pItem);
			left -= used;
			if (this.mModifier.isFinished()) {
				this.mModifier.reset();
			} else if (used == 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	@Override
	protected boolean isDone() { return false; }

	@Override
	public void reset() {
		super.reset();
		this.mModifier.reset();
	}

	@Override
	public LoopEntityModifier deepCopy() {
		return new LoopEntityModifier(this.mModifier.deepCopy());
	}
}
