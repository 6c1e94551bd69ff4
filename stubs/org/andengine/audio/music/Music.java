// Stand-in for the engine's Music: it keeps its state (playing, looping, volume); no sound is made.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;

	public void play() { this.mPlaying = true; }

	/**
	 * Here play() plays again after stop(); in the engine a stopped MediaPlayer needs prepare()
	 * before it can start.
	 */
	public void pause() { this.mPlaying = false; }

	public void stop() { this.mPlaying = false; }

	public boolean isPlaying() { return this.mPlaying; }

	public void setLooping(final boolean pLooping) { this.mLooping = pLooping; }

	public float getVolume() { return this.mVolume; }

	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
}
