/*
 * Checks the menu activity that the launcher opens. It covers the layout of render surface and ad
 * view, the six buttons that slide in to x 50 and sit 60 px apart, each button opening its screen
 * exactly once, the sound toggle and how it mutes later music, Back going home, and the rating
 * prompt. menu(), open(), tapOnce() and music() are shared with the other test classes. The rating
 * tests steer the prompt by writing a first-launch time and a launch count into the apprater
 * preferences before a run of launches.
 */
package dravotro.gangnamstylepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * Picture name parts in row order; row i shows gangnam/btn_nonfocus_<name>.png at y 60 + 60·i,
	 * e.g. row 2 is sound_on at y 180.
	 */
	private static final String[] BUTTONS = { "newgame", "level", "sound_on", "about", "song", "help" };
	/**
	 * One day in milliseconds: 86,400,000.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;
	/** The buttons that open a screen: row, screen. */
	private static final Object[][] SCREENS = { { 0, MainActivity.class }, { 1, SelectLevel.class }, { 3, About.class }, { 4, FreeRun.class }, { 5, Help.class } };

	/** The menu from the launcher, its buttons slid in. */
	static Host menu() {
		final Host host = Host.launch();
		// Six seconds lets the buttons finish sliding in; at one second they are still right of x
		// 50.
		host.idle(6);
		return host;
	}

	/** Taps the menu's button of a row (0 NEW GAME … 5 HELP). */
	static Host open(final Host pHost, final int pRow) {
		// Aims at x 150, 25 px below a row's top: row 0 → y 85, row 5 → y 385.
		pHost.touch(150, 85 + 60 * pRow, 0.1f);
		return pHost;
	}

	/** One tap given at once (down, a move, up), the screen not followed: the activities that it started. */
	static List<Intent> tapOnce(final Host pHost, final float pX, final float pY) {
		pHost.down(0, pX, pY);
		// A 1 px move between down and up, as a real finger gives.
		pHost.move(0, pX + 1, pY);
		pHost.up(0);
		final List<Intent> started = new ArrayList<Intent>();
		// Drains Robolectric's queue of started intents, one per call, until it returns null.
		for (Intent intent; (intent = shadowOf(pHost.activity()).getNextStartedActivity()) != null;) {
			started.add(intent);
		}
		return started;
	}

	/**
	 * Runs before and after each test because SOUND_ON is static and would otherwise carry a mute
	 * into the next test.
	 */
	@Before
	@After
	public void soundOn() {
		SplashScreen.SOUND_ON = true;
	}

	@Test
	public void launcherShowsTheMenuWithItsSixButtonsSlidingInToX50() {
		final Host host = Host.launch();
		assertTrue(host.activity() instanceof SplashScreen);
		// The content view's first child holds the render surface first and the ad view second.
		final ViewGroup frame = (ViewGroup) ((ViewGroup) host.activity().findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(frame.getChildAt(0) instanceof RenderSurfaceView);
		assertTrue(frame.getChildAt(1) instanceof AdView);
		host.idle(1);
		// Child 1 is NEW GAME; after one second it is still right of 50, so the buttons slide in
		// rather than appear at once.
		final Sprite newGame = (Sprite) host.scene().getChildByIndex(1);
		assertTrue(newGame.getX() > 50);
		host.idle(5);
		assertEquals("gangnam/bg_01.png", ((Sprite) host.scene().getChildByIndex(0)).getTextureRegion().toString());
		for (int i = 0; i < BUTTONS.length; i++) {
			final Sprite button = (Sprite) host.scene().getChildByIndex(i + 1);
			assertEquals("gangnam/btn_nonfocus_" + BUTTONS[i] + ".png", button.getTextureRegion().toString());
			assertEquals(50, button.getX(), 0.01);
			assertEquals(60 + 60 * i, button.getY(), 0.01);
		}
		assertTrue(host.screen().contains("AnimatedSprite gangnam/ani_01_small.png"));
		// Child 7 comes after the background and the six buttons.
		final AnimatedSprite dancer = (AnimatedSprite) host.scene().getChildByIndex(7);
		final Set<Integer> tiles = new HashSet<Integer>();
		// Sixteen samples 0.2 s apart, over 3.2 s, must see exactly eight distinct tiles of the
		// dancer animation.
		for (int i = 0; i < 16; i++) {
			host.idle(0.2f);
			tiles.add(dancer.getCurrentTileIndex());
		}
		assertEquals(8, tiles.size());
	}

	@Test
	public void eachButtonOpensItsScreen() {
		for (final Object[] button : SCREENS) {
			// A fresh menu for each button, since opening a screen moves the host to it.
			assertSame(button[1], open(menu(), (Integer) button[0]).activity().getClass());
		}
	}

	@Test
	public void oneTapOnAButtonOpensItsScreenOnce() {
		final Host host = menu();
		for (final Object[] button : SCREENS) {
			// One menu serves every tap because tapOnce doesn't follow the started screen.
			final List<Intent> started = tapOnce(host, 150, 85 + 60 * (Integer) button[0]);
			assertEquals(1, started.size());
			assertEquals(((Class<?>) button[1]).getName(), started.get(0).getComponent().getClassName());
		}
	}

	@Test
	public void soundTogglesOnEachReleaseAndMutesTheLevelsAndFreeRun() {
		Host host = menu();
		final Sprite sound = (Sprite) host.scene().getChildByIndex(3);
		// y 205 lies within the sound row, whose top is at 180. A press alone changes nothing; the
		// flag flips on release.
		host.down(0, 150, 205);
		host.idle(0.1f);
		assertTrue(SplashScreen.SOUND_ON);
		host.up(0);
		host.idle(0.1f);
		assertFalse(SplashScreen.SOUND_ON);
		// Alpha 0.7 marks sound off; alpha 1 marks it on.
		assertEquals(0.7f, sound.getAlpha(), 0);
		open(host, 2);
		assertTrue(SplashScreen.SOUND_ON);
		assertEquals(1, sound.getAlpha(), 0);
		// The third toggle leaves sound off, so NEW GAME's level plays its music at volume 0.
		open(host, 2);
		assertMuted(open(host, 0).activity());
		// A new menu reads the static flag, so it opens already dimmed and FreeRun starts muted
		// too.
		host = menu();
		assertEquals(0.7f, ((Sprite) host.scene().getChildByIndex(3)).getAlpha(), 0);
		assertMuted(open(host, 4).activity());
	}

	private static void assertMuted(final Activity pActivity) {
		final Music music = music(pActivity);
		assertTrue(music.isPlaying());
		assertEquals(0, music.getVolume(), 0);
	}

	/** A level's or FreeRun's music. */
	static Music music(final Activity pActivity) {
		try {
			// getDeclaredField looks only in the activity's own class, not in its superclasses; a
			// missing mMusic or a refused access becomes an AssertionError.
			final java.lang.reflect.Field field = pActivity.getClass().getDeclaredField("mMusic");
			field.setAccessible(true);
			return (Music) field.get(pActivity);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void backOnTheMenuGoesHome() {
		final Host host = menu();
		host.key(KeyEvent.KEYCODE_BACK);
		// Going home is recorded in host.external as an intent for another app: MAIN with category
		// HOME.
		final Intent home = host.external.get(0);
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	private static SharedPreferences rater() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
	}

	/** Starts the menu some times; the rating prompt may show only at the last start. */
	private static Host launch(final int pTimes) {
		// No prompt may be showing before any launch, so only the last launch may raise one;
		// pTimes 0 returns null.
		Host host = null;
		for (int i = 0; i < pTimes; i++) {
			assertNull(prompt());
			host = Host.launch();
		}
		return host;
	}

	private static AlertDialog prompt() {
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog that was shown and later dismissed counts as no prompt.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private static Host answer(final Host pHost, final int pButton) {
		final AlertDialog dialog = prompt();
		assertNotNull(dialog);
		// Clicks the button, lets the host run briefly, then checks that the dialog closed.
		dialog.getButton(pButton).performClick();
		pHost.idle(0.1f);
		assertFalse(dialog.isShowing());
		return pHost;
	}

	@Test
	public void ratingPromptComesAfterSevenLaunchesAndThreeDays() {
		// First launch two days ago: ten launches give no prompt, because three days haven't
		// passed.
		rater().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY).commit();
		launch(10);
		assertNull(prompt());
		// First launch three days and a minute ago, with the count back at 0: the seventh launch
		// brings the prompt and the six before it don't.
		rater().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 3 * DAY - 60000).putInt("launch_count", 0).commit();
		launch(7);
		assertNotNull(prompt());
	}

	@Test
	public void ratingPromptAnswersRateLaterAndNever() {
		// A first launch 1 ms past the epoch is long past, and a count of 6 makes the next launch
		// the seventh, so one launch brings the prompt.
		rater().edit().putLong("date_firstlaunch", 1).putInt("launch_count", 6).commit();
		Host host = answer(launch(1), DialogInterface.BUTTON_NEUTRAL);
		assertTrue(host.external.isEmpty());
		// After the neutral answer the prompt stays away for six launches and comes back on the
		// seventh. The positive answer opens the store page for this package, and afterwards eight
		// launches bring no prompt.
		host = answer(launch(7), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW, host.external.get(0).getAction());
		assertEquals("market://details?id=dravotro.gangnamstylepro", host.external.get(0).getDataString());
		launch(8);
		assertNull(prompt());
		// clear() wipes everything the earlier answers stored before the negative button is
		// tested; after that answer, eight launches bring no prompt.
		rater().edit().clear().putLong("date_firstlaunch", 1).putInt("launch_count", 6).commit();
		host = answer(launch(1), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(host.external.isEmpty());
		launch(8);
		assertNull(prompt());
	}
}
