package com.talnora.app.support.widget.gadget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web page of the support centre; links open inside it. */
public class SimpleWebView extends WebView {

	@SuppressLint("SetJavaScriptEnabled")
	public SimpleWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDomStorageEnabled(true);
		// A plain WebViewClient keeps clicked links inside this view rather than handing them to a
		// browser app.
		setWebViewClient(new WebViewClient());
	}
}
