/*
 * Stand-in for the Bugly crash-report service: nothing is reported; starting it only logs.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
	public static boolean sStarted = false;

	public static void initCrashReport(Context context, String appId, boolean isDebug) {
		sStarted = true;
		Log.i("CrashReport", "crash reporting not available (appId=" + appId + ")");
	}
}
