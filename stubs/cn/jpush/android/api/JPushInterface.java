/*
 * Stand-in for the JPush push service. It keeps and logs the state the app sets (stopped flag,
 * tags, alias, push time window) and never delivers a push.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
	private static final String TAG = "JPushInterface";
	private static String sAppKey;
	public static boolean sStopped;
	public static Set<String> sTags;
	public static String sAlias;
	public static Set<Integer> sWeekDays;
	public static int sStartHour, sEndHour;

	public static void init(Context context, String appKey) {
		sAppKey = appKey;
		Log.i(TAG, "init " + appKey);
	}

	public static void stopPush(Context context) {
		sStopped = true;
		Log.i(TAG, "stopPush");
	}

	public static void resumePush(Context context) {
		sStopped = false;
		Log.i(TAG, "resumePush");
	}

	public static String getRegistrationID(Context context) {
		// A fixed ID after init and an empty string before, whereas JPush returns the ID its
		// server assigns to the device.
		return sAppKey == null ? "" : "jpush-standin-regid";
	}

	public static void setTags(Context context, Set<String> tags) {
		sTags = tags;
		Log.i(TAG, "setTags " + tags);
	}

	public static void setAlias(Context context, String alias) {
		sAlias = alias;
		Log.i(TAG, "setAlias " + alias);
	}

	public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
		sWeekDays = weekDays;
		sStartHour = startHour;
		sEndHour = endHour;
		Log.i(TAG, "setPushTime " + weekDays + " " + startHour + "-" + endHour);
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}
}
