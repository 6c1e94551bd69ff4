// Stand-in for the engine's ease function: maps elapsed over duration to a percentage, 0 to 0, 1 to 1.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentage(float pSecondsElapsed, float pDuration);
}
