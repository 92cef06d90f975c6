/*
 * Callback invoked with a Bundle when an invite closes.
 */
package com.talnora.sdk.callback;

import android.os.Bundle;

import com.talnora.core.callback.EfunCallBack;

public interface EfunInviteCallBack extends EfunCallBack {

	void onCloseInvite(Bundle bundle);
}
