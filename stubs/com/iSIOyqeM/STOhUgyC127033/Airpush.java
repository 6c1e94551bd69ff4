// Stand-in for the push-ad SDK (an ad service: it shows no ad and sends no notification here).
package com.iSIOyqeM.STOhUgyC127033;

import android.content.Context;

public class Airpush {
	public Airpush(final Context pContext) { }

	public void startDialogAd() { }

	public void startPushNotification(final boolean pTestMode) { }

	public void startIconAd() { }

	public void startSmartWallAd() { }
}
