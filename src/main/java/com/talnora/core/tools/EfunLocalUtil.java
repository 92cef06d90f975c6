package com.talnora.core.tools;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;

import java.util.UUID;

public class EfunLocalUtil {

	/**
	 * Gives "" when the package info cannot be read or has no version name.
	 */
	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The device's guest-login identity: the Wi-Fi MAC where the system gives a real one, else the
	 * ANDROID_ID, else a random id kept in "Efun.db"; stable for the install.
	 */
	public static String getLocalMacAddress(Context context) {
		String id = null;
		try {
			WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
					.getConnectionInfo();
			id = info == null ? null : info.getMacAddress();
		} catch (Exception e) {
			EfunLogUtil.logW("no wifi mac: " + e);
		}
		// Newer Android versions return this fixed value instead of the real MAC, so it is treated
		// as missing.
		if (id == null || "02:00:00:00:00:00".equals(id)) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		if (TextUtils.isEmpty(id)) {
			// The random id is made once and reused; clearing the app's data makes a new one.
			id = EfunDatabase.getSimpleString(context, "Efun.db", "EFUN_DEVICE_ID");
			if (TextUtils.isEmpty(id)) {
				id = UUID.randomUUID().toString();
				EfunDatabase.saveSimpleInfo(context, "Efun.db", "EFUN_DEVICE_ID", id);
			}
		}
		return id;
	}
}
