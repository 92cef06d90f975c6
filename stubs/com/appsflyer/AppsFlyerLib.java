/* Stand-in for the AppsFlyer attribution SDK: it logs each event and sends nothing. */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {

	public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
		// This only logs the event, unlike AppsFlyer, which sends it.
		Log.i("AppsFlyer", "event " + eventName + " value " + eventValue);
	}
}
