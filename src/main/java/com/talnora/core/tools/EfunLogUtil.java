package com.talnora.core.tools;

import android.util.Log;

/**
 * SDK log under the tag "efun": debug and info lines print only once enabled, warnings and errors
 * always.
 */
public class EfunLogUtil {

	private static final String TAG = "efun";
	/**
	 * Both are off until the host app turns them on.
	 */
	private static boolean debug;
	private static boolean info;

	public static void enableDebug(boolean enable) {
		debug = enable;
	}

	public static void enableInfo(boolean enable) {
		info = enable;
	}

	public static void logD(String msg) {
		if (debug) {
			Log.d(TAG, msg);
		}
	}

	public static void logI(String msg) {
		logI(TAG, msg);
	}

	/**
	 * Takes a custom tag but obeys the same info switch.
	 */
	public static void logI(String tag, String msg) {
		if (info) {
			Log.i(tag, msg);
		}
	}

	public static void logW(String msg) {
		Log.w(TAG, msg);
	}

	public static void logE(String msg) {
		Log.e(TAG, msg);
	}
}
