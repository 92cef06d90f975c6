package com.talnora.os.ui.view.base;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.ef.twitter.EfTwitterProxy;
import com.talnora.core.tools.EfunResourceUtil;

/** The Twitter login icon; the pages start the login through it (it does not log in on click). */
public class EfunTwitterButton extends ImageView {
	private final EfTwitterProxy proxy;

	public EfunTwitterButton(Context context) {
		super(context);
		setImageResource(EfunResourceUtil.findDrawableIdByName(context, "efun_ui_twitter_btn"));
		setScaleType(ScaleType.FIT_CENTER);
		// Each button has its own proxy, so init, login and activity results must go through the
		// same button.
		proxy = new EfTwitterProxy(context);
	}

	public void initTwitter(String key, String secret) {
		proxy.init(key, secret);
	}

	public void loginWithTwitter(EfTwitterProxy.TwitterCallback callback) {
		proxy.login(callback);
	}

	/**
	 * The host activity's results must be passed here so that the proxy sees the answer of the
	 * login it started.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		proxy.onActivityResult(requestCode, resultCode, data);
	}
}
