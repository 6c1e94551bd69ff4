// Stand-in for the engine's MoveModifier: moves its entity from one point to another through an ease.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends EntityModifier {
	private final float mFromX, mToX, mFromY, mToY;
	private final IEaseFunction mEaseFunction;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration, null);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		final float p = pPercentage >= 1 ? 1 : this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
		pItem.setPosition(interpolate(this.mFromX, this.mToX, p), interpolate(this.mFromY, this.mToY, p));
	}

	@Override
	public MoveModifier deepCopy() {
		return new MoveModifier(this.mDuration, this.mFromX, this.mToX, this.mFromY, this.mToY, this.mEaseFunction);
	}
}
