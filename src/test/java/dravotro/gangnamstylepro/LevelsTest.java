/*
 * Runs one set of checks against every level activity. Robolectric's parameterized runner builds a
 * LevelsTest for each row of LevelRoutesTest.levels(), and the constructor keeps the level class,
 * its best-score preference key, its winning route and its number. Helpers derive what differs
 * between levels (the number from the row's place, the star bands, the ball picture) and seed
 * preference files before a level starts. Each test starts the level in a Host, lets time pass
 * with idle, then inspects the screen description, the scene's entities, the engine clock and
 * which activity is current.
 */
package dravotro.gangnamstylepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import java.util.Collection;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/** The jobs each of the eighteen levels does besides being won or lost (see LevelRoutesTest). */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelsTest {
	/**
	 * Names each run after the row's first column, the level class, so a failure shows which level
	 * it was.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> levels() {
		// Shares LevelRoutesTest's rows, so both classes cover the same levels in the same order;
		// number() relies on that order.
		return LevelRoutesTest.levels();
	}

	private final Class<? extends Activity> level;
	private final String scoreKey;
	private final int number;
	private final float[] route;

	public LevelsTest(final Class<? extends Activity> pLevel, final String pScoreKey, final String pUnlockKey, final float[] pRoute, final float[] pLosingRoute) {
		this.level = pLevel;
		this.scoreKey = pScoreKey;
		this.number = number(pLevel);
		this.route = pRoute;
	}

	/** The level's number, 1 to 18, as it shows it: its place in LevelRoutesTest's list. */
	static int number(final Class<? extends Activity> pLevel) {
		int number = 1;
		for (final Object[] level : LevelRoutesTest.levels()) {
			// Rows are matched by Class identity; e.g. the class in the third row returns 3.
			if (level[0] == pLevel) {
				return number;
			}
			number++;
		}
		// A class that is in no row fails with its name rather than getting a wrong number.
		throw new IllegalArgumentException(pLevel.getName());
	}

	/** A level's star bands in seconds: three stars under the first, two between them. */
	static float[] bands(final int pNumber) {
		// Folds 1–18 onto places 1–9, so the two halves share bands: level 10 → place 1 → {8.7,
		// 12}, level 15 → place 6 → {15, 25}, level 16 → place 7 → {13, 20}.
		final int place = (pNumber - 1) % 9 + 1;
		return place < 6 ? new float[] { 8.7f, 12 } : place == 6 ? new float[] { 15, 25 } : new float[] { 13, 20 };
	}

	private String ball() {
		// Levels 6 and 10 to 18 steer line.png, the rest ball.png: e.g. 9 → ball.png, 10 →
		// line.png.
		return "gangnam/" + (this.number == 6 || this.number > 9 ? "line.png" : "ball.png");
	}

	/** Stores key-value pairs in one of the game's preference files, as a former run would have. */
	static void store(final String pFile, final String... pKeysAndValues) {
		// Mode 0 is Context.MODE_PRIVATE.
		final android.content.SharedPreferences.Editor editor = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(pFile, 0).edit();
		// Reads the arguments as key, value pairs; an odd count throws
		// ArrayIndexOutOfBoundsException on the last key. Values go in as strings, e.g. "7.25".
		for (int i = 0; i < pKeysAndValues.length; i += 2) {
			editor.putString(pKeysAndValues[i], pKeysAndValues[i + 1]);
		}
		// commit() writes synchronously, so a level started right after sees the values.
		editor.commit();
	}

	/**
	 * Looks among the scene's direct children only, for the first Text at exactly (pX, pY);
	 * returns null if there is none. The tests use it for the running time at (107, 0).
	 */
	static Text text(final Host pHost, final float pX, final float pY) {
		for (int i = 0; i < pHost.scene().getChildCount(); i++) {
			final Entity entity = pHost.scene().getChildByIndex(i);
			if (entity instanceof Text && entity.getX() == pX && entity.getY() == pY) {
				return (Text) entity;
			}
		}
		return null;
	}

	@Test
	public void opensWithBallDancerLevelNumberBestTimeAndARunningTime() {
		// A stored best of 7.25 must come back as the "Best Score :7.25" label.
		store("LevelScore", this.scoreKey, "7.25");
		final Host host = Host.start(this.level);
		host.idle(0.5f);
		final String screen = host.screen();
		assertTrue(screen, screen.contains("Sprite " + this.ball() + " 10.0 240.0"));
		assertTrue(screen, screen.contains("AnimatedSprite gangnam/gang.png 672.0 0.0"));
		assertTrue(screen, screen.contains("Line "));
		assertTrue(screen, screen.contains("Text \"Level : " + this.number + "\" 630.0 0.0"));
		assertTrue(screen, screen.contains("Text \"Best Score :7.25\" 350.0 0.0"));
		final Text time = text(host, 107, 0);
		final String before = time.getText().toString();
		host.idle(0.5f);
		// Half a second later the running time must have changed, and it must track the engine's
		// own clock within 0.1 s.
		assertNotEquals(before, time.getText().toString());
		assertEquals(host.game().getEngine().getSecondsElapsedTotal(), Float.parseFloat(time.getText().toString()), 0.1f);
		// Each square turns once in 6 s (60 degrees a second), as the lines do.
		for (int i = 0; i < host.scene().getChildCount(); i++) {
			if (host.scene().getChildByIndex(i) instanceof Rectangle) {
				// Allowed off by 2 degrees: after 1.5 s a square should stand at 90 ± 2.
				assertEquals(60 * host.game().getEngine().getSecondsElapsedTotal(), host.scene().getChildByIndex(i).getRotation(), 2);
			}
		}
	}

	/** The panel's buttons wait for the win: taps where they will show leave the level running. */
	@Test
	public void tapsWhereThePanelButtonsWillShowDoNothingDuringPlay() {
		final Host host = Host.start(this.level);
		final Activity started = host.activity();
		host.idle(0.2f);
		// 341,308 is where REPLAY is tapped after a win in the replay test; 491,308 is the other
		// button's spot.
		host.touch(341, 308, 0.1f);
		host.touch(491, 308, 0.1f);
		// Neither tap may finish or replace the level, nor stop its engine.
		assertSame(started, host.activity());
		assertFalse(started.isFinishing());
		assertTrue(host.game().getEngine().isRunning());
	}

	@Test
	public void leftStickMovesTheBallUntilReleasedAndRightStickTurnsIt() {
		final Host host = Host.start(this.level);
		final Entity ball = LevelRoutesTest.find(host, this.ball());
		// Pointer 1 holds the left stick at its rest point (64, 416) and pushes 8 px right; the
		// ball, starting at x 10, must pass 12 within half a second.
		host.down(1, 64, 416);
		host.move(1, 64 + 8, 416);
		host.idle(0.5f);
		assertTrue(String.valueOf(ball.getX()), ball.getX() > 12);
		host.up(1);
		// The 0.2 s wait lets the release take effect before x is sampled; after that x must not
		// move at all, and y stays at its start of 240 because the push was horizontal.
		host.idle(0.2f);
		final float x = ball.getX();
		host.idle(0.5f);
		assertEquals(x, ball.getX(), 0);
		assertEquals(240, ball.getY(), 0);
		// A separate pointer, 2, works the right stick at (736, 416): a push right turns the ball
		// to 90°, a push down (screen y grows downward) turns it to 180°, and releasing keeps the
		// last heading.
		host.down(2, 736, 416);
		host.move(2, 736 + 64, 416);
		host.idle(0.2f);
		assertEquals(90, ball.getRotation(), 0.01);
		host.move(2, 736, 416 + 64);
		host.idle(0.2f);
		assertEquals(180, ball.getRotation(), 0.01);
		host.up(2);
		host.idle(0.2f);
		assertEquals(180, ball.getRotation(), 0.01);
	}

	/** After a win, REPLAY starts the level afresh; a best time lower than the win's is kept. */
	@Test
	public void replayAfterAWinStartsTheLevelAfreshKeepingALowerBestTime() {
		// A stored best of 5 s; the replayed level must still show 5, so the win did not overwrite
		// it.
		store("LevelScore", this.scoreKey, "5");
		final Host host = Host.start(this.level);
		final Activity started = host.activity();
		LevelRoutesTest.steer(host, this.route, 17);
		// The win panel's background at (235, 134) shows that the route ended in a win.
		assertTrue(host.screen(), host.screen().contains("gangnam/pop_bg.png 235.0 134.0"));
		// Down, a small move and up, as a finger gives it, on REPLAY.
		host.down(0, 341, 308);
		host.move(0, 345, 310);
		host.up(0);
		host.idle(0.1f);
		// Exactly one entry in host.opened: the tap must not start the level twice.
		assertEquals(1, host.opened.size());
		assertTrue(started.isFinishing());
		assertNotSame(started, host.activity());
		// The old activity finishes and a new one of the same level class takes over.
		assertSame(this.level, host.activity().getClass());
		assertTrue(host.screen(), host.screen().contains("Text \"Best Score :5\" 350.0 0.0"));
	}

	@Test
	public void backReturnsToTheMenu() {
		final Host host = Host.start(this.level);
		final Activity started = host.activity();
		// Back leaves for the menu activity and finishes the level.
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.activity() instanceof SplashScreen);
		assertTrue(started.isFinishing());
	}

	@Test
	public void anotherKeyPausesAndResumesTheGame() {
		final Host host = Host.start(this.level);
		host.idle(0.2f);
		final Text time = text(host, 107, 0);
		// MENU toggles pause: the engine stops and the time text freezes; a second MENU restarts
		// both.
		host.key(KeyEvent.KEYCODE_MENU);
		assertFalse(host.game().getEngine().isRunning());
		final String paused = time.getText().toString();
		host.idle(0.5f);
		assertEquals(paused, time.getText().toString());
		host.key(KeyEvent.KEYCODE_MENU);
		assertTrue(host.game().getEngine().isRunning());
		host.idle(0.2f);
		assertNotEquals(paused, time.getText().toString());
		// A volume key must not pause.
		host.key(KeyEvent.KEYCODE_VOLUME_UP);
		assertTrue(host.game().getEngine().isRunning());
		// Paused by a key, then sent to the background: silent there, playing again on return.
		host.key(KeyEvent.KEYCODE_MENU);
		host.controller.pause();
		assertFalse(MainMenuTest.music(host.activity()).isPlaying());
		host.controller.resume();
		host.idle(0.2f);
		assertTrue(MainMenuTest.music(host.activity()).isPlaying());
	}
}
