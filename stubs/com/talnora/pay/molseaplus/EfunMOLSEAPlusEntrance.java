/*
 * Stand-in for the MOL SEA Plus (THPlus) SMS and card payment module. No payment is possible here:
 * every payment fails.
 */
package com.talnora.pay.molseaplus;

import android.content.Context;
import android.util.Log;

import com.talnora.pay.molseaplus.callback.PaymentCompleteCallback;
import com.talnora.pay.molseaplus.utils.Constant;

public class EfunMOLSEAPlusEntrance {

	private static EfunMOLSEAPlusEntrance instance;

	public static synchronized EfunMOLSEAPlusEntrance getInstance() {
		if (instance == null) {
			instance = new EfunMOLSEAPlusEntrance();
		}
		return instance;
	}

	public void payBySMS(Context c, String userId, String creditId, String payMoney, String serverCode,
			String roleLevel, String remark, PaymentCompleteCallback.PaymentCompleteListener l) {
		Log.i("EfunMOLSEAPlus", "THPlus stand-in: SMS " + payMoney + " not paid");
		l.onPayFail();
	}

	public void payByCard(Context c, Constant.PayType type, String userId, String creditId, String serverCode,
			String roleLevel, String remark, PaymentCompleteCallback.PaymentCompleteListener l) {
		Log.i("EfunMOLSEAPlus", "THPlus stand-in: " + type + " not paid");
		l.onPayFail();
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
