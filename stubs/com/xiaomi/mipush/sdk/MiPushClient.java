/*
 * Stand-in for the Xiaomi push service. It keeps and logs the state the app sets and never
 * delivers a push.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class MiPushClient {
	private static final String TAG = "MiPushClient";
	private static boolean sRegistered;
	public static boolean sPaused;
	public static final Set<String> sAliases = new HashSet<String>();
	public static final Set<String> sAccounts = new HashSet<String>();
	public static int[] sAcceptTime;

	/**
	 * Unlike the Xiaomi SDK, which registers with its push service in the background and reports
	 * back to the app's receiver, this stub only sets a flag and logs.
	 */
	public static void registerPush(Context context, String appId, String appToken) {
		sRegistered = true;
		Log.i(TAG, "registerPush " + appId);
	}

	public static void unregisterPush(Context context) {
		sRegistered = false;
		Log.i(TAG, "unregisterPush");
	}

	public static void pausePush(Context context) {
		sPaused = true;
		Log.i(TAG, "pausePush");
	}

	public static void resumePush(Context context) {
		sPaused = false;
		Log.i(TAG, "resumePush");
	}

	public static void setAlias(Context context, String alias) {
		sAliases.add(alias);
		Log.i(TAG, "setAlias " + alias);
	}

	public static void unsetAlias(Context context, String alias) {
		sAliases.remove(alias);
		Log.i(TAG, "unsetAlias " + alias);
	}

	public static void setUserAccount(Context context, String account) {
		sAccounts.add(account);
		Log.i(TAG, "setUserAccount " + account);
	}

	public static void unsetUserAccount(Context context, String account) {
		sAccounts.remove(account);
		Log.i(TAG, "unsetUserAccount " + account);
	}

	public static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin) {
		sAcceptTime = new int[] { startHour, startMin, endHour, endMin };
		Log.i(TAG, "setAcceptTime " + startHour + ":" + startMin + "-" + endHour + ":" + endMin);
	}

	public static String getRegId(Context context) {
		return sRegistered ? "mipush-standin-regid" : "";
	}
}
