/* Stand-in for the Easy2Pay module's callback API. */
package com.talnora.easy2pay.contants;

public interface OnEfunCallBackEasy2pay {

	void onFinish(int resultCode);

	void onEasy2payFinshCallBack(String code, String info);
}
