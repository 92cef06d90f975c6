package com.talnora.core.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Simple values kept in a named SharedPreferences file ("Efun.db", "platform.db"). Saves commit at
 * once; a missing string reads as "" and a missing long as 0.
 */
public class EfunDatabase {

	public static void saveSimpleInfo(Context context, String dbName, String key, String value) {
		// commit blocks until the file is written, and its boolean result is dropped.
		prefs(context, dbName).edit().putString(key, value).commit();
	}

	public static void saveSimpleInfo(Context context, String dbName, String key, long value) {
		prefs(context, dbName).edit().putLong(key, value).commit();
	}

	public static String getSimpleString(Context context, String dbName, String key) {
		return prefs(context, dbName).getString(key, "");
	}

	public static long getSimpleLong(Context context, String dbName, String key) {
		return prefs(context, dbName).getLong(key, 0);
	}

	private static SharedPreferences prefs(Context context, String dbName) {
		// MODE_PRIVATE: only this app can read the file, and each dbName is a separate file.
		return context.getSharedPreferences(dbName, Context.MODE_PRIVATE);
	}
}
