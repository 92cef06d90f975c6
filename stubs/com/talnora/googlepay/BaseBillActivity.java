/*
 * Stand-in for the Google Play in-app billing screen. Billing is not rebuilt here: it always
 * answers unpaid. onCreate runs the subclass's set-up in order (error messages, pay URLs, the
 * Google order, the web order); once initGoogleOrderBean has returned with a purchase requested,
 * it hands an EfunWalletBean in state BILLING_UNAVAILABLE (never the paid state 100000) to
 * EfunWalletService, shows the store error and closes.
 */
package com.talnora.googlepay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.googlepay.bean.EfunPayError;
import com.talnora.googlepay.bean.EfunWalletBean;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.googlepay.callback.EfunWalletService;

public abstract class BaseBillActivity extends Activity {

	/** The purchase state of every answer: Google Play billing is unavailable. */
	public static final int BILLING_UNAVAILABLE = -1;
	private static final String TAG = "BaseBillActivity";
	private String purchaseSku;
	private boolean purchaseRequested;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EfunPayError error = new EfunPayError();
		initEfunPayErrorMessage(error);
		initPay();
		GoogleOrderBean order = initGoogleOrderBean();
		initWebOrderBean();
		if (purchaseRequested) {
			Log.i(TAG, "billing stand-in: " + purchaseSku + " of order " + order.getCreditId()
					+ " not bought (billing unavailable)");
			EfunWalletBean bean = new EfunWalletBean();
			bean.setPurchaseState(BILLING_UNAVAILABLE);
			String message = TextUtils.isEmpty(error.getEfunGoogleStoreError())
					? EfunResourceUtil.findStringByName(this, "efunGoogleStoreError") : error.getEfunGoogleStoreError();
			if (!TextUtils.isEmpty(message)) {
				Toast.makeText(this, message, Toast.LENGTH_LONG).show();
			}
			EfunWalletService.getInstance().notifyWalletListeners(bean);
			finish();
		}
	}

	protected void initEfunPayErrorMessage(EfunPayError efunPayError) {
		efunPayError.setEfunGoogleStoreError(EfunResourceUtil.findStringByName(this, "efunGoogleStoreError"));
		efunPayError.setEfunGoogleServerError(EfunResourceUtil.findStringByName(this, "efunGoogleServerError"));
		efunPayError.setEfunGoogleBuyFailError(EfunResourceUtil.findStringByName(this, "efunGoogleBuyFailError"));
	}

	protected abstract GoogleOrderBean initGoogleOrderBean();

	protected abstract WebOrderBean initWebOrderBean();

	protected void initPay() {
		setPayPreferredUrl(EfunResourceUtil.findStringByName(this, "efunPayPreferredUrl"));
		setPaySpareUrl(EfunResourceUtil.findStringByName(this, "efunPaySpareUrl"));
	}

	protected void setPayPreferredUrl(String url) {
		Log.i(TAG, "pay preferred url " + url);
	}

	protected void setPaySpareUrl(String url) {
		Log.i(TAG, "pay spare url " + url);
	}

	/** Records the purchase; onCreate answers it once initGoogleOrderBean has returned. */
	protected void startPurchaseWithoutDialog(String sku) {
		purchaseSku = sku;
		purchaseRequested = true;
	}
}
