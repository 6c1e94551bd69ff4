// Stand-in for the engine's modifier type: changes an item over its duration, in frame time.
package org.andengine.util.modifier;

public interface IModifier<T> {
	// Advances by up to pSecondsElapsed and returns the seconds it used.
	public float onUpdate(float pSecondsElapsed, T pItem);

	public boolean isFinished();

	public void reset();

	public float getDuration();

	public IModifier<T> deepCopy();
}
