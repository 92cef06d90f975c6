/*
 * Runs the store page with JavaScript and DOM storage on; a flag set through setRefresh makes the
 * next finished page load wipe the back history.
 */
package com.talnora.app.support.widget.gadget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The store's web page; after a refresh its back history starts over. */
public class RechargeWebView extends WebView {
	private boolean refresh;

	@SuppressLint("SetJavaScriptEnabled")
	public RechargeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDomStorageEnabled(true);
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (refresh) {
					clearHistory();
					// Reset here so only one load clears the history; pages opened afterwards
					// stack up in it again.
					refresh = false;
				}
			}
		});
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}
}
