/*
 * Stand-in for Google Play services' availability check: always available (0).
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return 0;
	}
}
