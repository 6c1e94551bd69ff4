/*
 * Robolectric tests of the two-page level select. open() stores the page in "Level"/"LevelLeft"
 * ("InVisible" for page one, "Visible" for page two), starts SelectLevel and waits 2.1 s for the
 * icons. icon() builds the two dump lines expected for an icon from its grid place, so the tests
 * can match Host.screen with contains. Unlock keys in "Level" and best times in "LevelScore" are
 * written before a page opens.
 */
package dravotro.gangnamstylepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two-page level select, opened from the menu's SELECT LEVEL. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
	/**
	 * Icon x by column and y by row; places 0 to 8 run across, then down.
	 */
	private static final int[] COLUMNS = { 218, 360, 504 };
	private static final int[] ROWS = { 80, 190, 300 };
	private static final String[] NAMES = { "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine" };

	/** Level n's (1-18) name in the preferences: "Two" for 2, "TwoNew" for 11. */
	private static String name(final int pNumber) {
		// Example: 11 gives NAMES[1] + "New", which is "TwoNew".
		return NAMES[(pNumber - 1) % 9] + (pNumber > 9 ? "New" : "");
	}

	/** The screen line of icon n (1-18) of its page, unlocked or not, then that of its star image. */
	private static String icon(final int pNumber, final boolean pUnlocked, final int pStars) {
		final int place = (pNumber - 1) % 9;
		final int x = COLUMNS[place % 3];
		final int y = ROWS[place / 3];
		// The star sits 9 px right of an icon in the first column and 10 px in the others. For
		// example, icon 5 is at place 4, 360,190, with its star at 370,190. The %n and two spaces
		// match how screen() starts each line.
		return String.format("Sprite gangnam/icon_%s_%02d.png %d.0 %d.0%n  Sprite gangnam/star_sml_%d.png %d.0 %d.0", pUnlocked ? "unlock" : "lock", pNumber, x, y, pStars, x + (x == 218 ? 9 : 10), y);
	}

	/** Taps the middle of icon n (1-18) of the page shown. */
	private static void tap(final Host pHost, final int pNumber) {
		final int place = (pNumber - 1) % 9;
		// The +45 and +40 offsets land inside the icon, away from its edges.
		pHost.touch(COLUMNS[place % 3] + 45, ROWS[place / 3] + 40, 0.1f);
	}

	private static Host open(final String pPage) {
		LevelsTest.store("Level", "FirstTime", "ASD", "LevelLeft", pPage);
		final Host host = Host.start(SelectLevel.class);
		host.idle(2.1f);
		return host;
	}

	@Test
	public void theFirstTimeItOpensOnPageOneWithTheIconsSlidingIn() {
		final Host host = Host.launch();
		host.idle(6);
		// 150,145 is the menu's SELECT LEVEL button in camera coordinates.
		host.touch(150, 145, 0.1f);
		assertSame(SelectLevel.class, host.activity().getClass());
		assertEquals("InVisible", host.activity().getSharedPreferences("Level", 0).getString("LevelLeft", null));
		final Sprite first = (Sprite) host.scene().getChildByIndex(2);
		assertEquals("gangnam/icon_unlock_01.png", first.getTextureRegion().toString());
		// Taken before the slide ends, the first icon is still left of its final x of 218.
		assertTrue(first.getX() > 0 && first.getX() < 218);
		host.idle(2);
		final String screen = host.screen();
		assertTrue(screen, screen.contains("Sprite gangnam/arrow_right.png 606.0 203.0"));
		for (int number = 1; number <= 9; number++) {
			assertTrue(screen, screen.contains(icon(number, number == 1, 0)));
		}
		assertTrue(screen, screen.contains("Sprite gangnam/title_level.png 172.0 392.0"));
		assertTrue(screen, screen.contains("AnimatedSprite gangnam/ani_01_small.png 40.0 290.0"));
		assertTrue(screen, screen.contains("AnimatedSprite gangnam/ani_01_small.png 632.0 290.0"));
	}

	@Test
	public void theArrowsTurnThePages() {
		final Host host = open("InVisible");
		// 630,240 is on the right arrow and 182,240 on the left one.
		host.touch(630, 240, 0.1f);
		host.idle(2);
		assertEquals("Visible", host.activity().getSharedPreferences("Level", 0).getString("LevelLeft", null));
		String screen = host.screen();
		assertTrue(screen, screen.contains("Sprite gangnam/arrow_left.png 158.0 203.0"));
		for (int number = 10; number <= 18; number++) {
			assertTrue(screen, screen.contains(icon(number, number == 10, 0)));
		}
		host.touch(182, 240, 0.1f);
		host.idle(2);
		assertEquals("InVisible", host.activity().getSharedPreferences("Level", 0).getString("LevelLeft", null));
		screen = host.screen();
		assertTrue(screen, screen.contains(icon(1, true, 0)) && screen.contains(icon(9, false, 0)));
	}

	/** Each icon, unlocked by its own "Level" key alone (the first of a page always is), opens its level. */
	@Test
	public void eachUnlockedIconOpensItsLevel() {
		int number = 1;
		for (final Object[] level : LevelRoutesTest.levels()) {
			// All "Level" keys are cleared and only this level's key is set, so any other unlocked
			// icon would show it is unlocked by default.
			org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("Level", 0).edit().clear().putString("Level" + name(number), "Clear").commit();
			final Host host = open(number > 9 ? "Visible" : "InVisible");
			assertTrue(host.screen(), host.screen().contains(icon(number, true, 0).split("\n")[0]));
			tap(host, number);
			assertSame(level[0], host.activity().getClass());
			// Each host is torn down before the next one opens.
			host.controller.pause().stop().destroy();
			number++;
		}
	}

	@Test
	public void lockedIconsDoNothing() {
		for (final String page : new String[] { "InVisible", "Visible" }) {
			final Host host = open(page);
			final Activity select = host.activity();
			final int first = page.equals("Visible") ? 9 : 0;
			// Checks levels 2 to 9 or 11 to 18, skipping each page's first icon.
			for (int number = first + 2; number <= first + 9; number++) {
				tap(host, number);
				assertSame(select, host.activity());
			}
			host.controller.pause().stop().destroy();
		}
	}

	/** With every level cleared, one tap given at once (down, a move, up) on each icon, or on the page's arrow, starts one activity. */
	@Test
	public void oneTapOnAnIconOrArrowStartsOneActivity() {
		for (int number = 2; number <= 18; number++) {
			// Levels 1 and 10 need no key.
			LevelsTest.store("Level", "Level" + name(number), "Clear");
		}
		for (final String page : new String[] { "InVisible", "Visible" }) {
			final Host host = open(page);
			final int first = page.equals("Visible") ? 10 : 1;
			for (int number = first; number < first + 9; number++) {
				final int place = (number - 1) % 9;
				assertEquals("level " + number, 1, MainMenuTest.tapOnce(host, COLUMNS[place % 3] + 45, ROWS[place / 3] + 40).size());
			}
			// The right arrow on page one and the left arrow on page two.
			assertEquals(1, MainMenuTest.tapOnce(host, first == 1 ? 630 : 182, 240).size());
			host.controller.pause().stop().destroy();
		}
	}

	/**
	 * Each icon shows locked or unlocked by its "Level" key, and a star image for the best time
	 * under its "LevelScore" key, in the bands of its level's place: 8.7 s and 12 s, but 15 s and
	 * 25 s for the fifth, 13 s and 20 s for the seventh to ninth; none stored gives the empty one.
	 */
	@Test
	public void iconsShowTheirLocksAndStarsFromThePreferences() {
		// Worked cases: level 5's 14.9 is under 15, so 3 stars; level 14's 25 is not under 25, so
		// 1; level 9's 20 with bands 13 and 20 gets 1; level 10's 12.5 is above 12, so 1.
		final String[] scores = { "8.6", "8.8", "12", null, "14.9", "11.9", "12.9", "13.1", "20", "12.5", "8.69", null, "11.99", "25", "12", "19.9", "20.5", "5" };
		final int[] stars = { 3, 2, 1, 0, 3, 2, 3, 2, 1, 1, 3, 0, 2, 1, 1, 2, 1, 3 };
		final boolean[] unlocked = { true, false, true, false, true, false, true, false, true, true, true, false, true, false, true, false, true, false };
		for (int number = 1; number <= 18; number++) {
			if (scores[number - 1] != null) {
				LevelsTest.store("LevelScore", name(number), scores[number - 1]);
			}
			if (unlocked[number - 1]) {
				LevelsTest.store("Level", "Level" + name(number), "Clear");
			}
		}
		for (final String page : new String[] { "InVisible", "Visible" }) {
			final Host host = open(page);
			final String screen = host.screen();
			for (int number = page.equals("Visible") ? 10 : 1, last = number + 8; number <= last; number++) {
				assertTrue(number + "\n" + screen, screen.contains(icon(number, unlocked[number - 1], stars[number - 1])));
			}
			host.controller.pause().stop().destroy();
		}
	}

	@Test
	public void backMovesTheTaskToTheBack() {
		final Host host = open("InVisible");
		host.key(KeyEvent.KEYCODE_BACK);
		// Back sends the task to the back and leaves the activity alive.
		assertTrue(shadowOf(host.activity()).isTaskMovedToBack());
		assertFalse(host.activity().isFinishing());
	}

	@Test
	public void anotherKeyPausesAndResumesTheScreen() {
		final Host host = open("InVisible");
		host.key(KeyEvent.KEYCODE_MENU);
		assertFalse(host.game().getEngine().isRunning());
		host.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		// A volume key does not resume the screen; only the next MENU press does.
		assertFalse(host.game().getEngine().isRunning());
		host.key(KeyEvent.KEYCODE_MENU);
		assertTrue(host.game().getEngine().isRunning());
	}
}
