/* Stand-in for the BluePay module's callback API. */
package com.talnora.pay.bluepay.callback;

public interface EfunPayParamCallback {

	void payParamCallback(String code, String msg, String platform);

	void onfinishfailPay();

	void onfinishSuccessPay(String paramString);

	void onCancel();
}
