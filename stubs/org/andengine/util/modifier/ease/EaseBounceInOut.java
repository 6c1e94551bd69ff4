// Stand-in for the engine's bounce-in-out ease: bounce-in over the first half, bounce-out over the second.
package org.andengine.util.modifier.ease;

public class EaseBounceInOut implements IEaseFunction {
	private static final EaseBounceInOut INSTANCE = new EaseBounceInOut();

	public static EaseBounceInOut getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		if (p < 0.5f) {
			return EaseBounceIn.getValue(2 * p) / 2;
		}
		return EaseBounceOut.getValue(2 * p - 1) / 2 + 0.5f;
	}
}
