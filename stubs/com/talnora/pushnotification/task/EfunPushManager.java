/*
 * Stand-in for the push-notification service client: it logs the settings it is given, and
 * startPush starts no service, registers nothing and makes no request.
 */
package com.talnora.pushnotification.task;

import android.content.Context;
import android.util.Log;

public class EfunPushManager {

	private static final String TAG = "EfunPushManager";
	private static EfunPushManager instance;

	public static synchronized EfunPushManager getInstance() {
		if (instance == null) {
			instance = new EfunPushManager();
		}
		return instance;
	}

	public EfunPushManager setGameCode(Context context, String gameCode) {
		return log("gameCode", gameCode);
	}

	public EfunPushManager setPreUrl(Context context, String preUrl) {
		return log("preUrl", preUrl);
	}

	public EfunPushManager setSpareUrl(Context context, String spareUrl) {
		return log("spareUrl", spareUrl);
	}

	public EfunPushManager setPushConfig(Context context, String pushUrl, String pushSpareUrl) {
		return log("pushUrl", pushUrl + " " + pushSpareUrl);
	}

	public EfunPushManager setAppPlatform(Context context, String appPlatform) {
		return log("appPlatform", appPlatform);
	}

	public void startPush(Context context) {
		Log.i(TAG, "push stand-in: no push service started");
	}

	private EfunPushManager log(String name, String value) {
		Log.i(TAG, name + "=" + value);
		return this;
	}
}
