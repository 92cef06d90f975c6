/*
 * Stand-in for the Twitter share SDK. No Twitter service is reached: nothing is shared, and every
 * share reports failure.
 */
package com.from.twitter.efun.share;

import android.content.Context;
import android.content.Intent;

import com.talnora.sdk.callback.EfunShareCallback;

public class EfunTwitterShare {
	private static EfunTwitterShare instance;

	public static EfunTwitterShare getIntsance() {
		if (instance == null) {
			instance = new EfunTwitterShare();
		}
		return instance;
	}

	public void startTwitterShare(Context context, String text, String localPictureUrl, String linkUrl,
			EfunShareCallback cb) {
		cb.onShareFail(null);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
