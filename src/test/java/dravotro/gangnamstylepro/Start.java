/*
 * Prints the launcher's screen after 6 s. Then, for each whitespace-separated entry of the touches
 * property, it performs the entry, waits 3 s and prints the new screen, noting any intents for
 * other apps.
 */
package dravotro.gangnamstylepro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game from its launcher activity in its host and prints what the screen shows; then
 * each touch of -Dtouches (x,y in the 800x480 camera, :seconds to hold it; "back" for the Back
 * key), each followed by the screen it leads to. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		final Host host = Host.launch();
		host.idle(6);
		System.out.print(host.screen());
		// An empty property splits into one empty string, which is skipped.
		for (final String touch : System.getProperty("touches", "").trim().split("\\s+")) {
			if (touch.equals("back")) {
				host.key(android.view.KeyEvent.KEYCODE_BACK);
			} else if (touch.isEmpty()) {
				continue;
			} else {
				// "400,200:1.5" gives x 400 and y 200, held for 1.5 s; without a hold time the
				// touch lasts 0.1 s.
				final String[] parts = touch.split("[,:]");
				host.touch(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]), parts.length > 2 ? Float.parseFloat(parts[2]) : 0.1f);
			}
			host.idle(3);
			System.out.println("after " + touch + (host.external.isEmpty() ? "" : ", other apps opened: " + host.external));
			System.out.print(host.screen());
		}
	}
}
