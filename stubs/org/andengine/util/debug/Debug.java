// Stand-in for the engine's debug log: errors go to Android's log.
package org.andengine.util.debug;

import android.util.Log;

/**
 * Logs every throwable under a fixed tag, unlike AndEngine's Debug, which checks its debug level
 * and uses a settable tag.
 */
public class Debug {
	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", "", pThrowable);
	}
}
