package com.talnora.web.ads.inter;

import android.app.Activity;

import com.talnora.core.callback.EfunCallBack;

/** The notice (ads) wall that the game opens; it tells the game's CloseCallBack when it ends. */
public abstract class EfunAdsWeb {

	public interface CloseCallBack extends EfunCallBack {
		/**
		 * Called from KRADSWebView.endWall, after finish() on the wall's activity.
		 */
		void webViewClosed();
	}

	public abstract void efunStartNoticeWall(Activity context, CloseCallBack closeCallBack, String text);
}
