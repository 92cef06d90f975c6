/* Stand-in for the S2S ad/attribution reporting entrance: it logs each call and reports nothing. */
package com.talnora.os.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class EfunAdsEntrance {

	private static final String TAG = "EfunAdsEntrance";
	private static EfunAdsEntrance instance;

	public static synchronized EfunAdsEntrance getInstance(Context context) {
		if (instance == null) {
			instance = new EfunAdsEntrance();
		}
		return instance;
	}

	public void efunS2SRunEvery(Context context) {
		Log.i(TAG, "S2S run every start");
	}

	public void efunS2SonDestroy(Context context) {
		Log.i(TAG, "S2S destroy");
	}

	public void efunS22onStopServic(Context context, Intent intent) {
		Log.i(TAG, "S2S stop service");
	}

	public void efunOnlyOnceForADS(Context context, Intent intent, int i) {
		Log.i(TAG, "S2S only once " + i);
	}

	public void efunS2SResultRunOnlyOne(Context context) {
		Log.i(TAG, "S2S result once");
	}
}
