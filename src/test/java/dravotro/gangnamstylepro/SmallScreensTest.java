/*
 * Tests the smaller screens reached from the menu or started directly. About and Help send each
 * tap on their picture or text to the store's search. SelectLevel1 always opens level one, and
 * opens each other level only once its key in the Level preferences reads Clear. SelectDifficulty
 * and AdTest show fixed content. Points for SelectLevel1 are written for a 720 px width and scaled
 * by X into the 800 px camera.
 */
package dravotro.gangnamstylepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {
	/**
	 * 800 / 720 ≈ 1.111: e.g. 530 becomes about 588.9 in camera x.
	 */
	private static final float X = 800f / 720;

	/** Taps each point in turn: each opens the store's search for the publisher, once. */
	private static void assertStoreSearch(final Host pHost, final float... pPoints) {
		for (int i = 0; i < pPoints.length; i += 2) {
			// Cleared before each tap so the count belongs to that tap alone: exactly one store
			// intent per tap.
			pHost.external.clear();
			pHost.touch(pPoints[i], pPoints[i + 1], 0.1f);
			assertEquals(1, pHost.external.size());
			for (final Intent intent : pHost.external) {
				assertEquals(Intent.ACTION_VIEW, intent.getAction());
				assertEquals("market://search?q=pub:Sam Doe", intent.getDataString());
			}
		}
		// Back then leads to the menu activity.
		pHost.key(KeyEvent.KEYCODE_BACK);
		assertTrue(pHost.activity() instanceof SplashScreen);
	}

	@Test
	public void aboutAndHelpPictureAndTextOpenTheStoreAndBackReturnsToTheMenu() {
		final Host about = MainMenuTest.open(MainMenuTest.menu(), 3);
		assertTrue(about.activity() instanceof About);
		// About's picture is at (400, 200) and its text at (320, 437); Help's picture is lower, at
		// (400, 230).
		assertStoreSearch(about, 400, 200, 320, 437);
		final Host help = MainMenuTest.open(MainMenuTest.menu(), 5);
		assertTrue(help.activity() instanceof Help);
		assertStoreSearch(help, 400, 230, 320, 437);
	}

	/** On a device with no app for the store, a tap on the picture or the text leaves About and Help open. */
	@Test
	public void aboutAndHelpStayOpenWhenNoAppOpensTheStore() {
		// With activity checking on, Robolectric throws ActivityNotFoundException for an intent
		// that no activity resolves, so each screen must survive a failed store start.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Each row holds the menu row (3 About, 5 Help), then the x, y pairs to tap; the menu row
		// is read back through an int cast.
		final float[][] screens = { { 3, 400, 200, 320, 437 }, { 5, 400, 230, 320, 437 } };
		for (final float[] points : screens) {
			final Host host = MainMenuTest.open(MainMenuTest.menu(), (int) points[0]);
			final Activity screen = host.activity();
			for (int i = 1; i < points.length; i += 2) {
				host.touch(points[i], points[i + 1], 0.1f);
			}
			assertSame(screen, host.activity());
			assertFalse(screen.isFinishing());
			assertTrue(host.external.isEmpty());
		}
	}

	@Test
	public void selectLevel1OpensLevelOneAndEachOtherLevelOnlyOnceCleared() {
		Host host = Host.start(SelectLevel1.class);
		// split gives one more piece than there are matches, because text follows the last match:
		// six face boxes → 7 pieces.
		assertEquals(6, host.screen().split("Sprite gfx/face_box.png").length - 1);
		// Level one needs no key and opens MainActivity.
		host.touch(530 * X, 410, 0.1f);
		assertSame(MainActivity.class, host.activity().getClass());
		// Each row holds the Level preference key, x on the 720 width, y, and the activity it
		// opens.
		final Object[][] levels = { { "LevelTwo", 370, 250, LevelTwoActivity.class }, { "LevelThree", 450, 250, LevelThreeActivity.class },
				{ "LevelFour", 530, 250, LevelFourActivity.class }, { "LevelFive", 370, 330, LevelFiveActivity.class },
				{ "LevelSix", 370, 410, LevelSixActivity.class } };
		for (final Object[] level : levels) {
			host = Host.start(SelectLevel1.class);
			// Counted before the tap, so exactly one new toast must follow.
			final int toasts = ShadowToast.shownToastCount();
			host.touch((Integer) level[1] * X, (Integer) level[2], 0.1f);
			assertTrue(host.activity() instanceof SelectLevel1);
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertEquals("Locked", ShadowToast.getTextOfLatestToast());
			// Marking the key Clear unlocks the level for the very next tap on the same screen.
			RuntimeEnvironment.getApplication().getSharedPreferences("Level", 0).edit().putString((String) level[0], "Clear").commit();
			host.touch((Integer) level[1] * X, (Integer) level[2], 0.1f);
			assertSame(level[3], host.activity().getClass());
		}
		host = Host.start(SelectLevel1.class);
		host.key(KeyEvent.KEYCODE_BACK);
		// Back here sends the task to the background instead of going to another screen.
		assertTrue(shadowOf(host.activity()).isTaskMovedToBack());
	}

	/** With every level cleared, one tap given at once (down, a move, up) on each sprite opens its level once. */
	@Test
	public void oneTapOnASelectLevel1SpriteOpensItsLevelOnce() {
		LevelsTest.store("Level", "LevelTwo", "Clear", "LevelThree", "Clear", "LevelFour", "Clear", "LevelFive", "Clear", "LevelSix", "Clear");
		final Host host = Host.start(SelectLevel1.class);
		final int[][] points = { { 530, 410 }, { 370, 250 }, { 450, 250 }, { 530, 250 }, { 370, 330 }, { 370, 410 } };
		for (final int[] point : points) {
			// tapOnce returns the activities one tap started; each sprite must start exactly one.
			assertEquals(1, MainMenuTest.tapOnce(host, point[0] * X, point[1]).size());
		}
	}

	@Test
	public void selectDifficultyShowsItsLabelsAndAdTestOpensEmpty() {
		final Host host = Host.start(SelectDifficulty.class);
		// The whole description must match, so any extra entity fails; %n is the platform line
		// separator.
		assertEquals(String.format("SelectDifficulty%n  Sprite gangnam/bg_01.png 0.0 0.0%n  Text \"Easy\" 630.0 100.0%n"
				+ "  Text \"Medium\" 630.0 200.0%n  Text \"Hard\" 630.0 400.0%n"), host.screen());
		final Activity adTest = Host.start(AdTest.class).activity();
		// AdTest's content view has no child views.
		assertEquals(0, ((ViewGroup) adTest.findViewById(android.R.id.content)).getChildCount());
	}
}
