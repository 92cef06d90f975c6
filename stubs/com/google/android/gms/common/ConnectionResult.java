/*
 * Stand-in for Google Play services' ConnectionResult (Google sign-in). The stand-in client fails
 * only while Play services are unavailable, so there is nothing to resolve.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
	}
}
