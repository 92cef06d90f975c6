/*
 * Stand-in for the BluePay (BlueMobile) carrier and card payment module. No payment is possible
 * here: every payment hands on the code "-1" through payParamCallback, then fails.
 */
package com.talnora.pay.bluepay;

import android.app.Activity;
import android.util.Log;

import com.talnora.pay.bluepay.callback.EfunPayParamCallback;
import com.talnora.pay.bluepay.utils.BluePayConstants;

public class EfunBluePayEntrance {

	private static EfunBluePayEntrance instance;

	public static synchronized EfunBluePayEntrance getInstance() {
		if (instance == null) {
			instance = new EfunBluePayEntrance();
		}
		return instance;
	}

	public void init(Activity act) {
		Log.i("EfunBluePay", "bluepay stand-in initialised");
	}

	public void bluePay(Activity act, BluePayConstants.PayType type, String userId, String gameCode, String serverCode,
			String creditId, String roleLevel, String remark, String payStone, String moneyType, int price,
			String productName, EfunPayParamCallback cb) {
		Log.i("EfunBluePay", "bluepay stand-in: " + type + " " + price + " " + moneyType + " not paid");
		cb.payParamCallback("-1", "bluepay not available", "bluepay");
		cb.onfinishfailPay();
	}

	public void blueExit() {
		Log.i("EfunBluePay", "bluepay stand-in exit");
	}
}
