/*
 * Callback with separate methods for share success and failure, each given a Bundle.
 */
package com.talnora.sdk.callback;

import android.os.Bundle;

import com.talnora.core.callback.EfunCallBack;

public interface EfunShareCallback extends EfunCallBack {

	void onShareSuccess(Bundle bundle);

	void onShareFail(Bundle bundle);
}
