/*
 * Stand-in for Google Play services' availability check: available (0) unless the device has the
 * Play services package disabled (SERVICE_DISABLED, 3).
 */
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		try {
			return context.getPackageManager().getApplicationEnabledSetting("com.google.android.gms")
					== PackageManager.COMPONENT_ENABLED_STATE_DISABLED ? 3 : 0;
		} catch (IllegalArgumentException e) {
			// A device without the Play services package gets 0 here, whereas the real check
			// answers SERVICE_MISSING (1).
			return 0;
		}
	}
}
