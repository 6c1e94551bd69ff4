// Stand-in for the engine's update handler (the real engine can't be had): run once each frame.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
