/*
 * Runs the app under Robolectric the way a user and the system would. controller always wraps the
 * current activity. idle advances the main looper in 16 ms steps, and after each step follow()
 * moves to any of the game's own activities that was started, and tears down the old one when it
 * finishes. Fingers are kept by pointer id and sent as MotionEvents scaled from the 800x480 camera
 * to the render view. screen() gives the plain-text dump of visible entities that the tests match
 * with contains and regular expressions.
 */
package dravotro.gangnamstylepro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The game's host, as Android would be: it starts an activity, lets the engine's clock run, sends
 * touches and keys to the screen, follows each activity that the screen starts, and says what the
 * screen shows. Intents for other apps (home, the store) are kept in {@link #external}.
 */
class Host {
	private static final long FRAME_MILLISECONDS = 16;

	/**
	 * This is replaced by open on every move to another activity, so activity(), game() and
	 * scene() always refer to the current one.
	 */
	ActivityController<? extends Activity> controller;
	final List<Intent> external = new ArrayList<Intent>();
	/** Each start of one of the game's own screens, in order. */
	final List<Intent> opened = new ArrayList<Intent>();
	/**
	 * Insertion order sets each pointer's index in the events. open clears the map, since a new
	 * activity has no held fingers.
	 */
	private final Map<Integer, float[]> pointers = new LinkedHashMap<Integer, float[]>();
	private long downTime;

	/** Starts the activity that the manifest names MAIN/LAUNCHER, as the launcher does. */
	static Host launch() {
		final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(BuildConfig.class.getPackage().getName());
		final List<ResolveInfo> launchers = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
		// The first activity that resolves for MAIN/LAUNCHER in this package is used; if none
		// resolves, get(0) throws.
		return start(intent.setClassName(intent.getPackage(), launchers.get(0).activityInfo.name));
	}

	static Host start(final Class<? extends Activity> pActivity) {
		return start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), pActivity));
	}

	private static Host start(final Intent pIntent) {
		final Host host = new Host();
		host.open(pIntent);
		return host;
	}

	Activity activity() { return this.controller.get(); }

	SimpleBaseGameActivity game() { return (SimpleBaseGameActivity) this.controller.get(); }

	Scene scene() { return this.game().getEngine().getScene(); }

	private void open(final Intent pIntent) {
		try {
			final Class<? extends Activity> activity = Class.forName(pIntent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() takes the activity through create, start and resume until it is visible.
			this.controller = Robolectric.buildActivity(activity, pIntent).setup();
		} catch (final ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		this.pointers.clear();
	}

	/** Lets the clock run, a frame at a time, following the screens that the game opens. */
	void idle(final float pSeconds) {
		// Frames run while t is below the requested milliseconds. For example, 0.1 s gives t = 0,
		// 16, …, 96, which is seven frames or 112 ms.
		for (long t = 0; t < pSeconds * 1000; t += FRAME_MILLISECONDS) {
			shadowOf(Looper.getMainLooper()).idleFor(FRAME_MILLISECONDS, TimeUnit.MILLISECONDS);
			this.follow();
		}
	}

	private void follow() {
		final Activity current = this.activity();
		Intent next = null;
		// All started intents are drained. Intents for this package are recorded in opened, and
		// the last of them is the one followed; the others go to external.
		for (Intent intent; (intent = shadowOf(current).getNextStartedActivity()) != null;) {
			if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(current.getPackageName())) {
				next = intent;
				this.opened.add(intent);
			} else {
				this.external.add(intent);
			}
		}
		// Nothing changes unless one of the game's screens was started or the current activity is
		// finishing.
		if (next == null && !current.isFinishing()) {
			return;
		}
		final ActivityController<? extends Activity> previous = this.controller;
		// The old activity is paused, the new one is brought up, and then the old one is stopped
		// and destroyed only if it is finishing, as Android orders a switch between activities.
		previous.pause();
		if (next != null) {
			this.open(next);
		}
		previous.stop();
		if (current.isFinishing()) {
			previous.destroy();
		}
	}

	void down(final int pPointer, final float pX, final float pY) {
		this.pointers.put(pPointer, new float[] { pX, pY });
		// The first finger down is ACTION_DOWN and any later one is ACTION_POINTER_DOWN.
		this.send(this.pointers.size() == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN, pPointer);
	}

	void move(final int pPointer, final float pX, final float pY) {
		if (this.pointers.containsKey(pPointer)) {
			this.pointers.put(pPointer, new float[] { pX, pY });
			this.send(MotionEvent.ACTION_MOVE, pPointer);
		}
	}

	void up(final int pPointer) {
		if (this.pointers.containsKey(pPointer)) {
			// The event is sent before the pointer is removed, so the lifted finger is still in
			// it.
			this.send(this.pointers.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP, pPointer);
			this.pointers.remove(pPointer);
		}
	}

	/** A tap at a point of the 800x480 camera, held for some seconds. */
	void touch(final float pX, final float pY, final float pHoldSeconds) {
		this.down(0, pX, pY);
		this.idle(pHoldSeconds);
		this.up(0);
		this.idle(0.1f);
	}

	void key(final int pKeyCode) {
		this.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
		this.idle(0.1f);
	}

	private void send(final int pAction, final int pPointer) {
		// Events go straight to the first RenderSurfaceView in the window, skipping the views
		// above it.
		final View view = find(this.activity().getWindow().getDecorView());
		final int count = this.pointers.size();
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		int index = 0;
		int actionIndex = 0;
		for (final Map.Entry<Integer, float[]> pointer : this.pointers.entrySet()) {
			properties[index] = new MotionEvent.PointerProperties();
			properties[index].id = pointer.getKey();
			coords[index] = new MotionEvent.PointerCoords();
			// Camera to view: on a 1600x960 view, camera point 400,240 becomes 800,480.
			coords[index].x = pointer.getValue()[0] * view.getWidth() / 800f;
			coords[index].y = pointer.getValue()[1] * view.getHeight() / 480f;
			if (pointer.getKey() == pPointer) {
				actionIndex = index;
			}
			index++;
		}
		final long now = SystemClock.uptimeMillis();
		if (pAction == MotionEvent.ACTION_DOWN) {
			this.downTime = now;
		}
		// For pointer events, the index of the acting finger goes in the shifted bits. For
		// example, a second finger down is ACTION_POINTER_DOWN | 1 << 8.
		final int action = pAction == MotionEvent.ACTION_POINTER_DOWN || pAction == MotionEvent.ACTION_POINTER_UP ? pAction | actionIndex << MotionEvent.ACTION_POINTER_INDEX_SHIFT : pAction;
		// downTime stays at the last ACTION_DOWN, so every event of one gesture shares it.
		view.dispatchTouchEvent(MotionEvent.obtain(this.downTime, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * Depth-first search that returns the first RenderSurfaceView found, or null.
	 */
	private static View find(final View pView) {
		if (pView instanceof RenderSurfaceView) {
			return pView;
		}
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				final View found = find(((ViewGroup) pView).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The activity's name, then a line for each visible entity of its scene: kind, asset or text, x, y. */
	String screen() {
		final StringBuilder screen = new StringBuilder(this.activity().getClass().getSimpleName()).append('\n');
		// Child scenes are listed after their parent, following the getChildScene chain.
		for (Scene scene = this.scene(); scene != null; scene = scene.getChildScene()) {
			for (int i = 0; i < scene.getChildCount(); i++) {
				final Entity entity = scene.getChildByIndex(i);
				if (entity.isVisible()) {
					Class<?> kind = entity.getClass();
					// Walks up to the first AndEngine class, so that anonymous subclasses are
					// listed as Sprite, Text and so on.
					while (!kind.getName().startsWith("org.andengine")) {
						kind = kind.getSuperclass();
					}
					final String what = entity instanceof Sprite ? ((Sprite) entity).getTextureRegion().toString() : entity instanceof Text ? "\"" + ((Text) entity).getText() + "\"" : "";
					// Each line is two spaces, the kind, the asset or quoted text, then x and y to
					// one decimal. An entity that is neither a Sprite nor a Text leaves two
					// spaces, as in "Rectangle  0.0 478.0", and alpha is added only when it is not
					// 1.
					screen.append(String.format("  %s %s %.1f %.1f%s%n", kind.getSimpleName(), what, entity.getX(), entity.getY(), entity.getAlpha() == 1 ? "" : " alpha " + entity.getAlpha()));
				}
			}
		}
		return screen.toString();
	}
}
