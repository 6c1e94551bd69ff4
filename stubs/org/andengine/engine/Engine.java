// Stand-in for the engine itself (the real engine can't be had): while running it runs a frame
// about 60 times a second on the main thread's Looper, and hands the view's touches, scaled to the
// camera, to the scene. It draws nothing and makes no sound.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private static final long FRAME_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final MusicManager mMusicManager = new MusicManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;
	private float mSecondsElapsedTotal;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastTick) / 1000f;
			Engine.this.mLastTick = now;
			Engine.this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
			Engine.this.onUpdate(secondsElapsed);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public MusicManager getMusicManager() { return this.mMusicManager; }

	public TextureManager getTextureManager() { return this.mTextureManager; }

	public FontManager getFontManager() { return this.mFontManager; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mVertexBufferObjectManager; }

	public Scene getScene() { return this.mScene; }

	public void setScene(final Scene pScene) { this.mScene = pScene; }

	public boolean isRunning() { return this.mRunning; }

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mFrame, FRAME_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	public float getSecondsElapsedTotal() { return this.mSecondsElapsedTotal; }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	// A frame: the clock, the queued runnables, the engine's update handlers, then the scene.
	private void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedTotal += pSecondsElapsed;
		final List<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	// Each pointer's action, scaled from the view's size to the camera's, goes to the scene.
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if (!this.mRunning || this.mScene == null) {
			return false;
		}
		// Only scales by size; the engine maps through the camera, so a camera moved off the
		// origin would shift scene points there but not here.
		final float scaleX = this.mEngineOptions.getCamera().getWidth() / pView.getWidth();
		final float scaleY = this.mEngineOptions.getCamera().getHeight() / pView.getHeight();
		final int action = pMotionEvent.getActionMasked();
		for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
			final int touchAction;
			if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
				touchAction = action;
			} else if (i != pMotionEvent.getActionIndex()) {
				continue;
			} else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
				touchAction = MotionEvent.ACTION_DOWN;
			} else {
				touchAction = MotionEvent.ACTION_UP;
			}
			this.mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getX(i) * scaleX, pMotionEvent.getY(i) * scaleY, touchAction, pMotionEvent.getPointerId(i)));
		}
		return true;
	}
}
