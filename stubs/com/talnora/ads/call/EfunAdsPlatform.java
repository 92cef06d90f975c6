/*
 * Stand-in for the S2S ads/attribution module: it reports nothing and runs no service. As the
 * module does, it loads the listener that the setting efunS2SListenerName names and runs it.
 */
package com.talnora.ads.call;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.ads.callback.S2SListener;
import com.talnora.core.tools.EfunResourceUtil;

public class EfunAdsPlatform {

	public static void initEfunAdsS2S(Activity act) {
		String name = EfunResourceUtil.findStringByName(act, "efunS2SListenerName");
		try {
			if (!TextUtils.isEmpty(name)) {
				((S2SListener) Class.forName(name).newInstance()).s2sRunEvery(act, act.getIntent(), 0);
			}
		} catch (Exception e) {
			Log.w("EfunAdsPlatform", "S2S listener " + name + " failed: " + e);
		}
	}
}
