/*
 * Caches one wrapper around the efun_af_sp preferences, tied to the application context it was
 * built with.
 */
package com.talnora.ads.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

/** String preferences of the attribution events ("efun_af_sp"); an absent key reads as "". */
public class AFSharedPreferencesUtil {

	private static AFSharedPreferencesUtil instance;
	private final Context app;
	private final SharedPreferences prefs;

	private AFSharedPreferencesUtil(Context app) {
		this.app = app;
		prefs = app.getSharedPreferences("efun_af_sp", Context.MODE_PRIVATE);
	}

	/** One per application. */
	static synchronized AFSharedPreferencesUtil getInstance(Context c) {
		// Compared by identity, so a new wrapper is built only when a different application
		// context object arrives.
		if (instance == null || instance.app != c.getApplicationContext()) {
			instance = new AFSharedPreferencesUtil(c.getApplicationContext());
		}
		return instance;
	}

	String getStringSp(String key) {
		return prefs.getString(key, "");
	}

	void setStringSp(String key, String value) {
		// commit writes synchronously, blocking the caller until the write finishes.
		prefs.edit().putString(key, value).commit();
	}
}
