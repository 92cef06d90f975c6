/*
 * Stand-in for the Easy2Pay (Thai SMS/carrier) payment module. No payment is possible here: every
 * payment hands on the code "-1", then finishes with a cancelled result.
 */
package com.talnora.easy2pay.payPlatfrom;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.talnora.easy2pay.contants.OnEfunCallBackEasy2pay;

public class EfunOrEasy2PayPlatfrom {

	private static EfunOrEasy2PayPlatfrom instance;

	public static synchronized EfunOrEasy2PayPlatfrom getInstance() {
		if (instance == null) {
			instance = new EfunOrEasy2PayPlatfrom();
		}
		return instance;
	}

	public void Easy2Pay(Context c, String userId, String creditId, String serverCode, String roleLevel,
			String remark, String payMoney, String payStone, OnEfunCallBackEasy2pay cb) {
		Log.i("EfunEasy2Pay", "easy2pay stand-in: " + payMoney + " not paid");
		cb.onEasy2payFinshCallBack("-1", "easy2pay not available");
		cb.onFinish(Activity.RESULT_CANCELED);
	}
}
