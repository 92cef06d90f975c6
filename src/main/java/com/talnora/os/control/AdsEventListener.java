package com.talnora.os.control;

import android.content.Context;

/** Ad events of the login pages; the class named by string efunEventListenerName implements it. */
public interface AdsEventListener {

	void loginEvent(Context ctx, int status);

	void registerEvent(Context ctx, int status);
}
