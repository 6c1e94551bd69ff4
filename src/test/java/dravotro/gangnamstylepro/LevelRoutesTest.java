/*
 * Parameterised tests over all eighteen level activities. Each row gives the activity, its key in
 * "LevelScore", the "Level" key that a win sets to "Clear" (null for Nine and NineNew), a winning
 * route and a losing push. Routes are flat (time, x, y) triplets that steer replays as moves of a
 * pointer held on the left stick. find and steer are static so that the free-run and level-select
 * tests can reuse them.
 */
package dravotro.gangnamstylepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/**
 * Each level played through with its left stick, as a player does (touches on the stick's base):
 * a route that reaches the dancer wins, and a straight push into an obstacle starts the level
 * afresh. The routes are those of ../shared/level-routes.md, for a 24x24 ball; once won, the ball
 * is out of play, even where a line sweeps over it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelRoutesTest {
	/**
	 * Each triplet is the time in seconds, then the knob's x and y offset as fractions of 64 px
	 * from the stick centre. For example, (0.2, 0.742, 0.581) moves the finger to 111.5, 453.2.
	 * The leading (0.1, 0, 0) keeps the knob centred.
	 */
	private static final float[] ROUTE_1 = { 0.1f, 0, 0, 0.2f, 0.742f, 0.581f, 3.9f, 0.864f, 0, 4.7f, 0.565f, -0.551f };
	private static final float[] ROUTE_2 = { 0.1f, 0, 0, 0.2f, 0.794f, 0.606f, 3.7f, 1, 0, 4.3f, 0.8f, -0.6f, 5.5f, 0.6f, -0.8f, 6.7f, 0.561f, -0.577f };
	private static final float[] ROUTE_3 = { 0.1f, 0, 0, 0.2f, 0.211f, 0.304f, 4.9f, 0.96f, 0.003f, 6.3f, 0.514f, -0.523f };
	private static final float[] ROUTE_4 = { 0.1f, 0, 0, 0.2f, 0.55f, 0.809f, 2.8f, 0.47f, 0.016f, 5.7f, 0.999f, 0, 6.3f, 0.744f, -0.661f, 7.5f, 0.643f, -0.736f, 9.1f, 0.071f, -0.505f, 10.2f, 0.033f, -0.153f, 10.8f, 0.818f, -0.387f };
	private static final float[] ROUTE_5 = { 0.1f, 0, 0, 5.5f, 0.433f, -0.443f, 6, -0.191f, -0.512f, 6.8f, 0.138f, -0.748f, 7.3f, 0.898f, -0.031f };
	private static final float[] ROUTE_6 = { 0.1f, 0, 0, 0.2f, 0.352f, -0.833f, 0.4f, -0.058f, -0.65f, 0.7f, 0.044f, -0.814f, 0.9f, 0.423f, -0.865f, 1, 0.877f, 0.037f, 1.6f, -0.011f, 0.009f, 3.9f, -0.049f, -0.038f, 4.3f, 0.129f, 0.031f, 5, -0.021f, -0.017f, 6.6f, 0.575f, 0.014f, 7.3f, 0.34f, -0.007f, 10.6f, 0.049f, 0.059f, 11.3f, 0.503f, 0.059f, 11.5f, 0.779f, -0.027f };
	private static final float[] ROUTE_7 = { 0.1f, 0, 0, 0.2f, 0.318f, -0.825f, 0.4f, -0.033f, -0.814f, 0.8f, 0.372f, -0.744f, 0.9f, 0.041f, 0.015f, 2.1f, 0.028f, 0, 3.3f, -0.664f, -0.515f, 3.5f, 0, -0.704f, 3.9f, 0.421f, -0.737f, 4, 0.968f, -0.008f };
	private static final float[] ROUTE_9 = { 0.1f, 0, 0, 0.2f, 0.206f, 0.839f, 0.3f, 0.686f, 0.673f, 0.5f, 0.949f, 0.052f, 1.5f, 0.938f, -0.006f, 4.4f, 0.105f, -0.773f, 4.5f, 0.023f, -0.946f, 4.7f, 0.064f, -0.262f, 5.2f, 0.945f, -0.197f, 5.5f, -0.029f, -0.013f, 7.2f, -0.057f, -0.942f, 7.5f, 0.183f, -0.323f, 7.8f, 0.808f, 0.268f };
	// Levels 6-8 win by the routes above with a pause and a last push, beside a spinning line that sweeps over the ball soon after.
	private static final float[] ROUTE_6_SWEPT = then(ROUTE_6, 13.9f, 0, 0, 14.8f, 0.6f, -0.6f);
	private static final float[] ROUTE_7_SWEPT = then(ROUTE_7, 8.2f, 0, 0, 8.8f, 0.6f, -0.6f);
	/**
	 * The losing pushes use only their first triplet's direction;
	 * pushingIntoAnObstacleStartsTheLevelAfresh reads indexes 1 and 2.
	 */
	private static final float[] UP_RIGHT = { 0.1f, 0.707f, -0.707f };
	private static final float[] DOWN_RIGHT = { 0.1f, 0.707f, 0.707f };
	private static final float[] RIGHT = { 0.1f, 1, 0 };

	@Parameters(name = "{0}")
	public static Collection<Object[]> levels() {
		// Each CopyOf row reuses the route and losing push of the level with the same place on
		// page one.
		return Arrays.asList(new Object[][] {
				{ MainActivity.class, "One", "LevelTwo", ROUTE_1, UP_RIGHT },
				{ LevelTwoActivity.class, "Two", "LevelThree", ROUTE_2, UP_RIGHT },
				{ LevelThreeActivity.class, "Three", "LevelFour", ROUTE_3, UP_RIGHT },
				{ LevelFourActivity.class, "Four", "LevelFive", ROUTE_4, UP_RIGHT },
				{ LevelFiveActivity.class, "Five", "LevelSix", ROUTE_5, DOWN_RIGHT },
				{ LevelSixActivity.class, "Six", "LevelSeven", ROUTE_6_SWEPT, RIGHT },
				{ LevelSevenActivity.class, "Seven", "LevelEight", ROUTE_7_SWEPT, RIGHT },
				{ LevelEightActivity.class, "Eight", "LevelNine", ROUTE_7_SWEPT, RIGHT },
				{ LevelNineActivity.class, "Nine", null, ROUTE_9, RIGHT },
				{ CopyOfMainActivity.class, "OneNew", "LevelTwoNew", ROUTE_1, UP_RIGHT },
				{ CopyOfLevelTwoActivity.class, "TwoNew", "LevelThreeNew", ROUTE_2, UP_RIGHT },
				{ CopyOfLevelThreeActivity.class, "ThreeNew", "LevelFourNew", ROUTE_3, UP_RIGHT },
				{ CopyOfLevelFourActivity.class, "FourNew", "LevelFiveNew", ROUTE_4, UP_RIGHT },
				{ CopyOfLevelFiveActivity.class, "FiveNew", "LevelSixNew", ROUTE_5, DOWN_RIGHT },
				{ CopyOfLevelSixActivity.class, "SixNew", "LevelSevenNew", ROUTE_6_SWEPT, RIGHT },
				{ CopyOfLevelSevenActivity.class, "SevenNew", "LevelEightNew", ROUTE_7_SWEPT, RIGHT },
				{ CopyOfLevelEightActivity.class, "EightNew", "LevelNineNew", ROUTE_7_SWEPT, RIGHT },
				{ CopyOfLevelNineActivity.class, "NineNew", null, ROUTE_9, RIGHT } });
	}

	private final Class<? extends Activity> level;
	private final String scoreKey;
	private final String unlockKey;
	private final float[] route;
	private final float[] losingRoute;

	public LevelRoutesTest(final Class<? extends Activity> pLevel, final String pScoreKey, final String pUnlockKey, final float[] pRoute, final float[] pLosingRoute) {
		this.level = pLevel;
		this.scoreKey = pScoreKey;
		this.unlockKey = pUnlockKey;
		this.route = pRoute;
		this.losingRoute = pLosingRoute;
	}

	/**
	 * The copy is padded with zeros, and the extra values then fill the tail. For example, ROUTE_6
	 * gains a centred knob at 13.9 s and a (0.6, -0.6) push at 14.8 s.
	 */
	private static float[] then(final float[] pRoute, final float... pMore) {
		final float[] route = Arrays.copyOf(pRoute, pRoute.length + pMore.length);
		System.arraycopy(pMore, 0, route, pRoute.length, pMore.length);
		return route;
	}

	/** Holds the left stick (base 128x128 at 0,352) and sets each knob value 0.05 s before its call. */
	static void steer(final Host pHost, final float[] pRoute, final float pSeconds) {
		// Finger 1 goes down on the centre of the 128x128 base at 0,352.
		pHost.down(1, 64, 416);
		int frames = 0;
		// The pass with i equal to the length has no triplet and only idles until pSeconds in all.
		// frames counts 16 ms frames since the finger went down. For time 0.2, until is 0.15 and
		// the move comes after ten frames, at 0.16 s.
		for (int i = 0; i <= pRoute.length; i += 3) {
			for (final float until = i < pRoute.length ? pRoute[i] - 0.05f : pSeconds; frames * 0.016f < until; frames++) {
				pHost.idle(0.016f);
			}
			if (i < pRoute.length) {
				pHost.move(1, 64 + 64 * pRoute[i + 1], 416 + 64 * pRoute[i + 2]);
			}
		}
	}

	/**
	 * Also: the running time stops, the panel shows the time stored, the star is that of the
	 * file's band for it, and LEVELS opens the level select (FreeRun after a ninth level), where
	 * the next level's icon now shows unlocked.
	 */
	@Test
	public void theRouteReachesTheDancerAndWins() {
		final int number = LevelsTest.number(this.level);
		// LevelLeft is set to the level's page ("Visible" for 10 to 18), so the level select opens
		// on the page that holds the next icon.
		LevelsTest.store("Level", "FirstTime", "ASD", "LevelLeft", number > 9 ? "Visible" : "InVisible");
		final Host host = Host.start(this.level);
		final Activity started = host.activity();
		// The running clock text is taken before play so that it can be compared with the stored
		// time afterwards.
		final org.andengine.entity.text.Text running = LevelsTest.text(host, 107, 0);
		steer(host, this.route, 17);
		// The same activity at the end shows the route never hit an obstacle, which would have
		// restarted the level.
		assertSame(started, host.activity());
		final SharedPreferences scores = started.getSharedPreferences("LevelScore", 0);
		// The "NaN" default makes a missing score fail the range check, since every comparison
		// with NaN is false.
		final float time = Float.parseFloat(scores.getString(this.scoreKey, "NaN"));
		assertTrue(time > 5 && time < 16);
		if (this.unlockKey != null) {
			assertEquals("Clear", started.getSharedPreferences("Level", 0).getString(this.unlockKey, null));
		}
		assertEquals(2, ((AnimatedSprite) find(host, "gangnam/gang.png")).getCurrentTileIndex());
		final String screen = host.screen();
		assertTrue(screen, screen.contains("gangnam/pop_bg.png 235.0 134.0"));
		assertEquals(scores.getString(this.scoreKey, null), LevelsTest.text(host, 340, 160).getText().toString());
		assertEquals(time, Float.parseFloat(running.getText().toString()), 0.06f);
		final float[] bands = LevelsTest.bands(number);
		// Below bands[0] gives 3 stars, strictly between the bands gives 2, and anything else
		// gives 1. A time exactly equal to bands[0] gets 1.
		final int stars = time < bands[0] ? 3 : time > bands[0] && time < bands[1] ? 2 : 1;
		assertTrue(screen, screen.contains("Sprite gangnam/star_" + stars + ".png 325.0 220.0"));
		host.touch(491, 308, 0.1f);
		assertTrue(started.isFinishing());
		if (this.unlockKey == null) {
			assertSame(FreeRun.class, host.activity().getClass());
		} else {
			// Two seconds let the select screen's icons finish sliding in.
			host.idle(2);
			// number % 9 is the place of icon number + 1 on its page. For example, level 4 gives
			// place 4, so icon_unlock_05 is at 360,190; level 10 gives place 1, so icon 11 is at
			// 360,80.
			final int next = number % 9;
			assertTrue(host.screen(), host.screen().contains(String.format("Sprite gangnam/icon_unlock_%02d.png %d.0 %d.0", number + 1, new int[] { 218, 360, 504 }[next % 3], new int[] { 80, 190, 300 }[next / 3])));
		}
	}

	@Test
	public void pushingIntoAnObstacleStartsTheLevelAfresh() {
		final Host host = Host.start(this.level);
		final Activity started = host.activity();
		// Frames run on while the ball overlaps the obstacle, until the new level shows.
		host.down(1, 64, 416);
		host.move(1, 64 + 64 * this.losingRoute[1], 416 + 64 * this.losingRoute[2]);
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		host.idle(0.1f);
		// Exactly one of the game's screens was started: the same level, afresh.
		assertEquals(1, host.opened.size());
		assertNotSame(started, host.activity());
		assertSame(this.level, host.activity().getClass());
		assertNull(started.getSharedPreferences("LevelScore", 0).getString(this.scoreKey, null));
	}

	/**
	 * Only the current scene's top-level children are searched, matched by the texture region's
	 * string. It returns null when none matches, which FreeRunTest uses to tell that the dancer is
	 * gone.
	 */
	static org.andengine.entity.Entity find(final Host pHost, final String pAsset) {
		for (int i = 0; i < pHost.scene().getChildCount(); i++) {
			final org.andengine.entity.Entity entity = pHost.scene().getChildByIndex(i);
			if (entity instanceof org.andengine.entity.sprite.Sprite && ((org.andengine.entity.sprite.Sprite) entity).getTextureRegion().toString().equals(pAsset)) {
				return entity;
			}
		}
		return null;
	}
}
