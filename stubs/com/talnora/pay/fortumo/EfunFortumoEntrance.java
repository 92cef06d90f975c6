/*
 * Stand-in for the Fortumo carrier billing module. No payment is possible here: every payment hands
 * on the code "-1" through payParamCallback, then fails.
 */
package com.talnora.pay.fortumo;

import android.app.Activity;
import android.util.Log;

import com.talnora.pay.fortumo.callback.EfunPayParamCallback;

public class EfunFortumoEntrance {

	private static EfunFortumoEntrance instance;

	public static synchronized EfunFortumoEntrance getInstance() {
		if (instance == null) {
			instance = new EfunFortumoEntrance();
		}
		return instance;
	}

	public void fortumoPayWithQuiet(Activity act, String userId, String gameCode, String serverCode, String creditId,
			String remark, String roleName, String roleLevel, String payFrom, String moneyType, String productId,
			String area, EfunPayParamCallback cb) {
		Log.i("EfunFortumo", "fortumo stand-in: " + productId + " " + moneyType + " " + area + " not paid");
		cb.payParamCallback("-1", "fortumo not available", "fortumo");
		cb.onfinishfailPay();
	}
}
