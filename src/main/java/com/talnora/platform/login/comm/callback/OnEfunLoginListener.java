/*
 * Callback that receives the LoginParameters when the login process finishes.
 */
package com.talnora.platform.login.comm.callback;

import com.talnora.core.callback.EfunCallBack;
import com.talnora.platform.login.comm.bean.LoginParameters;

public interface OnEfunLoginListener extends EfunCallBack {

	void onFinishLoginProcess(LoginParameters loginParameters);
}
