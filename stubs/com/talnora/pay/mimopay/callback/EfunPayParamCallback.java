/* Stand-in for the Mimopay module's callback API. */
package com.talnora.pay.mimopay.callback;

public interface EfunPayParamCallback {

	void onfinishfailPay();

	void onfinishSuccessPay(String arg0);

	void onError();

	void payParamCallback(String code, String msg, String platform);
}
