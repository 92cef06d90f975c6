/* Stand-in for the MOL SEA Plus module's callback API. */
package com.talnora.pay.molseaplus.callback;

public class PaymentCompleteCallback {

	public interface PaymentCompleteListener {
		void onPaySuccess();

		void onPayFail();
	}
}
