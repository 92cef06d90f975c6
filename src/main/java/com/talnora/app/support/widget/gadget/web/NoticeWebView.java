/*
 * Adds nothing to WebView and, having only a Context constructor, is created in code.
 */
package com.talnora.app.support.widget.gadget.web;

import android.content.Context;
import android.webkit.WebView;

/** A notice's web page. */
public class NoticeWebView extends WebView {

	public NoticeWebView(Context context) {
		super(context);
	}
}
