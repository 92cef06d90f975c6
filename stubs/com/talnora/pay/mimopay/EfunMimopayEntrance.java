/*
 * Stand-in for the Mimopay module (Indonesia: ATM BCA, ATM Bersama, UPoint, XL airtime). No payment
 * is possible here: every payment hands on the code "-1" through payParamCallback, then fails.
 */
package com.talnora.pay.mimopay;

import android.app.Activity;
import android.util.Log;

import com.talnora.pay.mimopay.callback.EfunPayParamCallback;
import com.talnora.pay.mimopay.utils.MimopayConstants;

public class EfunMimopayEntrance {

	private static EfunMimopayEntrance instance;

	public static synchronized EfunMimopayEntrance getInstance() {
		if (instance == null) {
			instance = new EfunMimopayEntrance();
		}
		return instance;
	}

	public void mimopay2(Activity act, MimopayConstants.PayType type, String userId, String gameCode,
			String serverCode, String creditId, String roleLevel, String remark, String payFrom, String moneyType,
			String payMoney, String payStone, EfunPayParamCallback cb) {
		Log.i("EfunMimopay", "mimopay stand-in: " + type + " " + payMoney + " " + moneyType + " not paid");
		cb.payParamCallback("-1", "mimopay not available", "mimopay");
		cb.onfinishfailPay();
	}
}
