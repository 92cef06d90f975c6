/*
 * Activity that shows a WebView loading the url from its intent extras, with JavaScript on and a
 * close button that finishes it. The plain WebViewClient keeps link navigation inside the view,
 * and the back key steps back through page history before closing.
 */
package com.obvifen.x3dgame.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnora.sy.se.R;

/**
 * An in-game browser for the "url" extra; links stay inside it.
 */
public class WebViewHelper extends Activity {
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.x3dgame_webview);
		mWebView = (WebView) findViewById(R.id.webView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
		// The intent must carry extras holding a url string.
		mWebView.loadUrl(getIntent().getExtras().getString("url"));
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				finish();
			}
			// Back is always consumed here, so it never reaches the default handler.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
