// Stand-in for the engine's RotationByModifier: turns its entity by an angle from where it starts.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationByModifier extends EntityModifier {
	private final float mRotation;
	private float mFromRotation;

	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration, null);
		this.mRotation = pRotation;
	}

	@Override
	protected void onModifierStarted(final IEntity pItem) {
		// Here rotation is set from this start angle; AndEngine instead adds each frame's turn to
		// the current rotation.
		this.mFromRotation = pItem.getRotation();
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setRotation(interpolate(this.mFromRotation, this.mFromRotation + this.mRotation, pPercentage));
	}

	@Override
	public RotationByModifier deepCopy() {
		return new RotationByModifier(this.mDuration, this.mRotation);
	}
}
