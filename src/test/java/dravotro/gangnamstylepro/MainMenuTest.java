package dravotro.gangnamstylepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private static final String[] BUTTONS = { "newgame", "level", "sound_on", "about", "song", "help" };

	@Test
	public void launcherShowsTheMenuWithItsSixButtonsSlidingInToX50() {
		final Host host = Host.launch();
		assertTrue(host.activity() instanceof SplashScreen);
		host.idle(1);
		final Sprite newGame = (Sprite) host.scene().getChildByIndex(1);
		assertTrue(newGame.getX() > 50);
		host.idle(5);
		for (int i = 0; i < BUTTONS.length; i++) {
			final Sprite button = (Sprite) host.scene().getChildByIndex(i + 1);
			assertEquals("gangnam/btn_nonfocus_" + BUTTONS[i] + ".png", button.getTextureRegion().toString());
			assertEquals(50, button.getX(), 0.01);
			assertEquals(60 + 60 * i, button.getY(), 0.01);
		}
		assertTrue(host.screen().contains("AnimatedSprite gangnam/ani_01_small.png"));
	}
}
