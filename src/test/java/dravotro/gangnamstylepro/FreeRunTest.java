/*
 * Robolectric tests of the tilt-steered free-run mode. Each test registers a shadow accelerometer,
 * launches the app through Host, and taps FREE RUN on the menu. It then drives the game with
 * accelerometer events, 16 ms frames, key presses and camera-space taps, and checks entity
 * positions, the text dump from Host.screen and the "LevelScore" preferences. FreeRun.hitCount is
 * a static counter that is read between frames to notice hits. playToTheEnd and result are shared
 * by the tests that reach the end panel.
 */
package dravotro.gangnamstylepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** FreeRun, opened from the menu's FREE RUN button on a device with an accelerometer, steered by tilting. */
@RunWith(RobolectricTestRunner.class)
public class FreeRunTest {
	/**
	 * Expected red, green and blue of the ball after the first, second and third hit, in that
	 * order.
	 */
	private static final float[][] HIT_COLOURS = { { 0, 0, 1 }, { 0, 1, 0 }, { 1, 0, 1 } };
	private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	private Host freeRun() {
		// The sensor is added before the launch so that it exists when the game looks for an
		// accelerometer.
		shadowOf(this.sensors).addSensor(this.accelerometer);
		return freeRun(Host.launch());
	}

	/** Taps the menu's FREE RUN button once the buttons have slid in. */
	private static Host freeRun(final Host pHost) {
		// 150,325 is in 800x480 camera coordinates; Host.touch scales it to the render view.
		pHost.idle(6.5f);
		pHost.touch(150, 325, 0.1f);
		assertTrue(pHost.activity() instanceof FreeRun);
		return pHost;
	}

	private void tilt(final float pX, final float pY) {
		// The values are x, y and z acceleration; z stays 0, so only the two tilts steer.
		shadowOf(this.sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(this.accelerometer, new float[] { pX, pY, 0 }).build());
	}

	private static Entity ball(final Host pHost) { return LevelRoutesTest.find(pHost, "gangnam/ball.png"); }

	private static Entity dancer(final Host pHost) { return LevelRoutesTest.find(pHost, "gangnam/gang.png"); }

	/**
	 * Tilts the dancer to the bottom right until the game is over (the dancer gone), and gives the hits
	 * counted. Each of the first three must recolour the ball and send it back from the far corner at
	 * the reset speed: 150 px/s, 2.4 px in the frame of the hit, and send the dancer to the top left
	 * corner, where it still is in the next frame.
	 */
	private int playToTheEnd(final Host pHost) {
		this.tilt(10, 10);
		final Entity ball = ball(pHost);
		int hits = 0;
		// count starts from whatever hitCount holds on entry. The loop ends when the dancer sprite
		// is no longer a child of the scene, with a cap of 4000 frames (64 s).
		for (int frame = 0, count = FreeRun.hitCount; dancer(pHost) != null; frame++) {
			assertTrue(frame < 4000);
			pHost.idle(0.016f);
			// A change that leaves the dancer gone is the game-ending hit; it is not counted here,
			// which is why the return adds one.
			if (FreeRun.hitCount != count && dancer(pHost) != null) {
				count = FreeRun.hitCount;
				assertEquals(++hits, count);
				final float[] colour = HIT_COLOURS[hits - 1];
				assertEquals(colour[0] + " " + colour[1] + " " + colour[2], ball.getRed() + " " + ball.getGreen() + " " + ball.getBlue());
				// The ball was put back at the corner (800, 480) and moved one frame toward the
				// play area at 150 px/s: 150 * 0.016 = 2.4 px.
				assertEquals(800 - 2.4f, ball.getX(), 0.01f);
				assertEquals(480 - 2.4f, ball.getY(), 0.01f);
				pHost.idle(0.016f);
				assertTrue(dancer(pHost).getX() + " " + dancer(pHost).getY(), dancer(pHost).getX() < 40 && dancer(pHost).getY() < 40);
			}
		}
		// A result of 4 means three chance hits seen in the loop plus the final hit.
		return hits + 1;
	}

	private static String result(final Host pHost) {
		// Keeps only the digits of the Text at 340,160, the end panel's time. If there is no such
		// line, the pattern does not match and the whole dump comes back unchanged.
		return pHost.screen().replaceAll("(?s).*Text \"(\\d+)\" 340.0 160.0.*", "$1");
	}

	@Test
	public void opensWithTheFallingAnimatedDancerInItsWallsTheBallHintsBestAndSeconds() {
		final Host host = this.freeRun();
		final AnimatedSprite dancer = (AnimatedSprite) dancer(host);
		assertTrue(dancer.getX() + " " + dancer.getY(), dancer.getX() < 5 && dancer.getY() < 10);
		final float ballX = ball(host).getX();
		assertTrue(ballX > 388 && ballX < 388 + 100);
		// The ball starts on the 45-degree line through 388,228: its x offset from 388 equals its
		// y offset from 228.
		assertEquals(ballX - 388, ball(host).getY() - 228, 0.01);
		final String screen = host.screen();
		for (final String shown : new String[] { "Text \"Best Score :NotSet\" 10.0 0.0", "Text \"0.0\" 10.0 30.0", "Text \"You have 3 chances\" 0.0 145.0",
				"Text \"Move your phone to save gangnam from the ball!!!!\" 0.0 120.0", "Rectangle  0.0 478.0", "Rectangle  798.0 0.0" }) {
			assertTrue(screen, screen.contains(shown));
		}
		final int tile = dancer.getCurrentTileIndex();
		host.idle(0.2f);
		assertTrue(ball(host).getX() > ballX + 10);
		// After 0.2 s it is still on that line, so it moves equally across and down.
		assertEquals(ball(host).getX() - 388, ball(host).getY() - 228, 0.01);
		host.idle(0.3f);
		assertNotEquals(tile, dancer.getCurrentTileIndex());
		assertTrue(dancer.getY() > 40);
		host.idle(4.5f);
		// The dancer has fallen and settled at y = 318, within 1 px.
		assertEquals(480 - 2 - 160, dancer.getY(), 1);
		host.idle(4.8f);
		assertEquals(9.9, host.game().getEngine().getSecondsElapsedTotal(), 0.05);
		// The hints still show while the clock text reads 9.0; 0.3 s later they are gone and the
		// clock reads 10.0.
		assertTrue(host.screen(), host.screen().contains("You have 3 chances") && host.screen().contains("Text \"9.0\" 10.0 30.0"));
		host.idle(0.3f);
		assertFalse(host.screen(), host.screen().contains("You have 3 chances") || host.screen().contains("Move your phone"));
		assertTrue(host.screen(), host.screen().contains("Text \"10.0\" 10.0 30.0"));
	}

	@Test
	public void tiltingBecomesTheWorldsGravityThatMovesTheDancer() {
		final Host host = this.freeRun();
		final Entity dancer = dancer(host);
		this.tilt(10, 0);
		host.idle(1);
		// A tilt along x alone moves the dancer right while it stays near the top.
		assertTrue(dancer.getX() + " " + dancer.getY(), dancer.getX() > 100 && dancer.getY() < 50);
		this.tilt(0, 10);
		host.idle(1);
		assertTrue(dancer.getX() + " " + dancer.getY(), dancer.getY() > 100);
	}

	/** Each turn on the ground, then on the roof, leaves the ball faster up or down than across. */
	@Test
	public void theBallBouncesOffTheEdgesAndSpeedsUpWhileOnTheGroundOrRoof() {
		final Host host = this.freeRun();
		this.tilt(-10, -10);
		final Entity ball = ball(host);
		// dx and dy hold the previous frame's step. They are 0 before the first frame, so the
		// start is never counted as a bounce.
		float x = ball.getX(), y = ball.getY(), dx = 0, dy = 0;
		int floors = 0, sides = 0;
		// Runs until two vertical reversals and one horizontal one have been seen, at most 1000
		// frames.
		for (int frame = 0; floors < 2 || sides < 1; frame++) {
			assertTrue(frame < 1000);
			host.idle(0.016f);
			final float nextDx = ball.getX() - x, nextDy = ball.getY() - y;
			x = ball.getX();
			y = ball.getY();
			// The 24 px ball never gets more than 20 px outside the 800x480 area.
			assertTrue(x + " " + y, x > -20 && x + 24 < 820 && y > -20 && y + 24 < 500);
			// A sign change in the vertical step is a bounce off the ground or the roof. The step
			// that follows must be at least 0.05 px larger vertically than horizontally.
			if (dy != 0 && Math.signum(nextDy) != Math.signum(dy)) {
				floors++;
				assertTrue(nextDx + " " + nextDy, Math.abs(nextDy) > Math.abs(nextDx) + 0.05f);
			}
			if (dx != 0 && Math.signum(nextDx) != Math.signum(dx)) {
				sides++;
			}
			dx = nextDx;
			dy = nextDy;
		}
	}

	/** The end panel's REPLAY and LEVELS take no touch while the game runs; once it is over, one tap on each starts one activity. */
	@Test
	public void threeHitsAreChancesTheFourthEndsTheGameAndTheFirstTimeIsStored() {
		final Host host = this.freeRun();
		// 341,308 and 491,308 are where REPLAY and LEVELS sit on the end panel; before the game is
		// over, taps there start nothing.
		assertTrue(MainMenuTest.tapOnce(host, 341, 308).isEmpty());
		assertTrue(MainMenuTest.tapOnce(host, 491, 308).isEmpty());
		assertEquals(4, this.playToTheEnd(host));
		// The whole seconds are read right at the game-over frame, before the extra second of
		// idling.
		final String time = String.valueOf((int) host.game().getEngine().getSecondsElapsedTotal());
		host.idle(1);
		final String screen = host.screen();
		assertEquals(0, FreeRun.hitCount);
		assertNull(ball(host));
		// No running clock text such as "12.0" is left on screen.
		assertFalse(screen, screen.matches("(?s).*Text \"\\d+\\.0\".*"));
		assertTrue(screen, screen.contains("Sprite gangnam/pop_bg.png 235.0 134.0") && screen.contains("Sprite gangnam/btn_rply_focus.png 281.0 283.0"));
		assertEquals(time, result(host));
		// With no best stored, the first result becomes the stored best.
		assertEquals(time, host.activity().getSharedPreferences("LevelScore", 0).getString("FreeRun", null));
		assertEquals(1, MainMenuTest.tapOnce(host, 491, 308).size());
		assertEquals(1, MainMenuTest.tapOnce(host, 341, 308).size());
	}

	/**
	 * A longer best is kept; REPLAY's game has all three chances again, and its longer time replaces a shorter best; LEVELS leads to the
	 * menu, whose next game's ball starts at the game-over speed, however long the ball lay on the ground strip behind the panel.
	 */
	@Test
	public void replayStartsAfreshWithThreeChancesTheBestIsKeptUnlessBeatenLevelsLeadsToTheMenu() {
		// A best of 1000 is stored before launch, so this run's time cannot beat it.
		RuntimeEnvironment.getApplication().getSharedPreferences("LevelScore", 0).edit().putString("FreeRun", "1000").commit();
		final Host host = this.freeRun();
		assertTrue(host.screen().contains("Best Score :1000"));
		assertEquals(4, this.playToTheEnd(host));
		host.idle(0.5f);
		assertEquals("1000", host.activity().getSharedPreferences("LevelScore", 0).getString("FreeRun", null));
		// The best is lowered to 1 so that the replayed game's time must replace it.
		host.activity().getSharedPreferences("LevelScore", 0).edit().putString("FreeRun", "1").commit();
		final Activity first = host.activity();
		host.touch(341, 308, 0.1f);
		assertNotSame(first, host.activity());
		// REPLAY finishes this FreeRun and Host follows into a new FreeRun instance.
		assertTrue(first.isFinishing() && host.activity() instanceof FreeRun);
		assertEquals(4, this.playToTheEnd(host));
		host.idle(0.5f);
		assertNotEquals("1", result(host));
		assertEquals(result(host), host.activity().getSharedPreferences("LevelScore", 0).getString("FreeRun", null));
		host.touch(491, 308, 0.1f);
		assertTrue(host.activity() instanceof SplashScreen);
		// The menu reached through LEVELS is tapped again; the new ball moves 2.4 px in its first
		// frame, which is 150 px/s.
		final float x = ball(freeRun(host)).getX();
		host.idle(0.016f);
		assertEquals(x + 2.4f, ball(host).getX(), 0.01f);
	}

	/** Back, even after a hit, leads to the menu, whose next game has all three chances. */
	@Test
	public void aKeyPausesAndResumesButNotVolumeAndBackLeadsToTheMenu() {
		final Host host = this.freeRun();
		host.idle(1);
		host.key(KeyEvent.KEYCODE_VOLUME_UP);
		// A volume key leaves the engine running.
		assertTrue(host.game().getEngine().isRunning());
		host.key(KeyEvent.KEYCODE_MENU);
		final float paused = host.game().getEngine().getSecondsElapsedTotal();
		final float x = ball(host).getX();
		host.idle(1);
		assertFalse(host.game().getEngine().isRunning());
		// While key-paused, the engine clock and the ball do not move.
		assertEquals(paused, host.game().getEngine().getSecondsElapsedTotal(), 0);
		assertEquals(x, ball(host).getX(), 0);
		host.key(KeyEvent.KEYCODE_MENU);
		assertTrue(host.game().getEngine().isRunning() && ball(host).getX() != x);
		this.tilt(10, 10);
		// Waits for the first hit, at most 2000 frames (32 s).
		for (int frame = 0; FreeRun.hitCount == 0; frame++) {
			assertTrue(frame < 2000);
			host.idle(0.016f);
		}
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.activity() instanceof SplashScreen);
		// A full game of three chances plus the ending hit shows that the earlier hit did not
		// carry over.
		assertEquals(4, this.playToTheEnd(freeRun(host)));
	}

	/** Back after the ball has sped up on the ground strip: the next game's ball starts at 150 px/s, as after REPLAY. */
	@Test
	public void aGameLeftByBackAfterTheBallSpedUpIsFollowedByOneAtTheResetSpeed() {
		final Host host = this.freeRun();
		// Three seconds give the ball time on the ground strip to speed up before Back is pressed.
		host.idle(3);
		host.key(KeyEvent.KEYCODE_BACK);
		final float x = ball(freeRun(host)).getX();
		host.idle(0.016f);
		assertEquals(x + 2.4f, ball(host).getX(), 0.01f);
	}

	/** Leaving the app pauses the music, also while a key has paused the game, and coming back plays it again. */
	@Test
	public void leavingPausesTheMusicAndComingBackPlaysItAgain() {
		final Host host = this.freeRun();
		// In the second round the game is key-paused before the app is left, yet after resume the
		// engine must be running again.
		for (final boolean keyPaused : new boolean[] { false, true }) {
			if (keyPaused) {
				host.key(KeyEvent.KEYCODE_MENU);
			}
			// The controller drives the activity lifecycle directly, as when the app goes to the
			// background.
			host.controller.pause();
			assertFalse(MainMenuTest.music(host.activity()).isPlaying());
			host.controller.resume();
			assertTrue(MainMenuTest.music(host.activity()).isPlaying() && host.game().getEngine().isRunning());
		}
	}
}
