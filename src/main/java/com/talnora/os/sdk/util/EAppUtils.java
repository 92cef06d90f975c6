/*
 * Tells whether a package is installed by asking the PackageManager for it and turning its
 * not-found exception into false.
 */
package com.talnora.os.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class EAppUtils {

	/** True when the LINE app is installed. */
	public static boolean isLineExits(Context context) {
		try {
			context.getPackageManager().getPackageInfo("jp.naver.line.android", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
