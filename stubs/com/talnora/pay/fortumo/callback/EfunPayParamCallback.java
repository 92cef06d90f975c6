/* Stand-in for the Fortumo module's callback API. */
package com.talnora.pay.fortumo.callback;

public interface EfunPayParamCallback {

	void payParamCallback(String code, String msg, String platform);

	void onfinishfailPay();

	void onfinishSuccessPay(String params);
}
