/*
 * Counts launches in the "apprater" preferences and shows a rating dialog once at least seven
 * launches have been counted and three days have passed since the first one recorded. The dialog
 * only appears when the context is an Activity. The count is reset and committed before the dialog
 * shows, so "Remind me later" or backing out asks again after another seven launches. "Rate it"
 * and "No, thanks" both set the dontshowagain flag, which stops all later counting and prompting.
 */
package dravotro.gangnamstylepro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {
	private static final String APP_PNAME = "dravotro.gangnamstylepro";
	private static final String PREFS_NAME = "apprater";

	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;

	private AppRater() {
	}

	//Count this launch and ask for a rating once both thresholds are reached
	public static void app_launched(Context mContext) {
		final SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, 0);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		final int launchCount = prefs.getInt("launch_count", 0) + 1;
		// Zero means no first launch is stored yet, so this launch becomes the start of the
		// three-day wait; once written, the value is never moved forward.
		long dateFirstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (dateFirstLaunch == 0) {
			dateFirstLaunch = System.currentTimeMillis();
		}
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("launch_count", launchCount);
		editor.putLong("date_firstlaunch", dateFirstLaunch);

		// The wait is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms. A context that is not an Activity
		// only has the launch counted, even when both thresholds are met.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= dateFirstLaunch
						+ DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000
				&& mContext instanceof Activity) {
			// Start counting again, so "later" (or backing out) asks after as many launches
			editor.putInt("launch_count", 0);
			// Committing before the dialog shows means the reset count is stored even if the
			// dialog is never answered.
			editor.commit();
			showRateDialog(mContext);
		} else {
			editor.commit();
		}
	}

	private static void showRateDialog(final Context mContext) {
		new AlertDialog.Builder(mContext)
				.setTitle("Rate this game")
				.setMessage("If you enjoy this game, please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate it", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The flag is written before the store is opened, so it also holds when no
						// app handles the market: URI and the exception is swallowed.
						dontShowAgain(mContext);
						try {
							mContext.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + APP_PNAME)));
						} catch (ActivityNotFoundException e) {
							// No store app on this device
						}
					}
				})
				// The launch count is already reset, so dismissing is all "later" has to do
				.setNeutralButton("Remind me later", null)
				.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dontShowAgain(mContext);
					}
				})
				.show();
	}

	/**
	 * Writes only the flag and leaves launch_count and date_firstlaunch as they are; app_launched
	 * returns before reading them from then on.
	 */
	private static void dontShowAgain(Context mContext) {
		mContext.getSharedPreferences(PREFS_NAME, 0).edit()
				.putBoolean("dontshowagain", true).commit();
	}
}
