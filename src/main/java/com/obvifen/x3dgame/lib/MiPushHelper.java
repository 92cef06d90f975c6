/*
 * init stores the context and reads the app id and token from the MIPUSH_APPID and MIPUSH_TOKEN
 * meta-data. Every other call passes sContext to MiPushClient, so init must come first. initMipush
 * registers with whatever id and token init read.
 */
package com.obvifen.x3dgame.lib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Xiaomi push for the game, with the app id and token from the manifest meta-data.
 */
public class MiPushHelper {
	private static final String TAG = "MiPushHelper";
	private static Context sContext;
	/**
	 * Read once by init and used only by initMipush.
	 */
	private static String sAppId, sToken;

	public static void init(Context context) {
		sContext = context;
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// Without meta-data both stay null, and initMipush passes nulls.
			if (meta != null) {
				sAppId = meta.getString("MIPUSH_APPID");
				sToken = meta.getString("MIPUSH_TOKEN");
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "init " + e);
		}
	}

	public static void initMipush() {
		MiPushClient.registerPush(sContext, sAppId, sToken);
	}

	public static void closeMipush() {
		MiPushClient.unregisterPush(sContext);
	}

	public static void pauseMipush() {
		MiPushClient.pausePush(sContext);
	}

	public static void resumeMipush() {
		MiPushClient.resumePush(sContext);
	}

	public static void setAlias(String alias) {
		MiPushClient.setAlias(sContext, alias);
	}

	public static void unSetAlias(String alias) {
		MiPushClient.unsetAlias(sContext, alias);
	}

	public static void setUserAccount(String account) {
		MiPushClient.setUserAccount(sContext, account);
	}

	public static void unSetUserAccount(String account) {
		MiPushClient.unsetUserAccount(sContext, account);
	}

	/** Hours 0-23 and minutes 0-59; anything else is logged and ignored. */
	public static void SetAcceptTime(int startHour, int startMin, int endHour, int endMin) {
		// 8:00 to 22:30 passes; 24:00, or a minute of 60, is rejected before MiPushClient sees it.
		if (startHour < 0 || startHour > 23 || endHour < 0 || endHour > 23 || startMin < 0 || startMin > 59 || endMin < 0
				|| endMin > 59) {
			Log.e(TAG, "SetAcceptTime ignored: " + startHour + ":" + startMin + "-" + endHour + ":" + endMin);
			return;
		}
		MiPushClient.setAcceptTime(sContext, startHour, startMin, endHour, endMin);
	}

	public static String getRegID() {
		return MiPushClient.getRegId(sContext);
	}
}
