/*
 * Receives a payment's outcome, success or failure, each with a Bundle.
 */
package com.talnora.core.callback;

import android.os.Bundle;

public interface EfunPayCallBack extends EfunCallBack {

	void onPaySuccess(Bundle bundle);

	void onPayFailure(Bundle bundle);
}
