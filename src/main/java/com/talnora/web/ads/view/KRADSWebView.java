/*
 * Builds its whole layout in code: a top bar with back and close buttons, a WebView filling the
 * height left over, and a bottom bar with a tick box. The urls list and page choose what is
 * loaded. newPage tells the WebViewClient to wipe history once a newly advanced page finishes, and
 * checked is read only in endWall. The static sharedata must be loaded by getParams before
 * jurdgeShow can hide the wall; onCreate loads it itself.
 */
package com.talnora.web.ads.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.web.ads.core.EfunOpenWeb;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.talnora.web.ads.util.EfunAdsWallUtil;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The notice wall: the system notice page alone, or else the URLLIST pages one after another, each
 * closed in turn; a ticked "don't show today" keeps the wall shut for the rest of the day. When the
 * wall ends, the game's CloseCallBack (EfunOpenWeb.getCloseCallBack) is told.
 */
public class KRADSWebView extends Activity {

	/** "Efun.web.show": "isSystemNotice", written by EfunSDKImpl.efunAdsWall, and the day not to show. */
	public static SharedPreferences sharedata;
	/**
	 * Holds a yyyyMMdd string; it is compared as text with today(), so any other day counts as not
	 * ticked.
	 */
	private static final String NO_SHOW_DAY = "noShowDay";

	private WebView webView;
	private ImageView checkBox;
	private boolean checked;
	private List<String> urls;
	/**
	 * Index into urls of the page shown; it starts at 0 and only grows, in closePage.
	 */
	private int page;
	/**
	 * Set just before the next wall page loads and cleared in onPageFinished once that page's
	 * history is wiped.
	 */
	private boolean newPage;

	/**
	 * Replaces the static preferences with the app's private "Efun.web.show" file; jurdgeShow
	 * reads nothing until this has run.
	 */
	public static void getParams(Context context) {
		sharedata = context.getSharedPreferences("Efun.web.show", Context.MODE_PRIVATE);
	}

	/** False when "don't show today" was ticked today. */
	public static boolean jurdgeShow() {
		// With no preferences loaded it answers true. Only an exact match of the stored day with
		// today's date hides the wall, so the wall shows again once the local date changes.
		return sharedata == null || !today().equals(sharedata.getString(NO_SHOW_DAY, ""));
	}

	private static String today() {
		// Uses the device's local time zone; Locale.US keeps the digits ASCII whatever the device
		// locale is.
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getParams(this);
		// Read from the file getParams just loaded; a missing key selects URLLIST mode.
		boolean notice = sharedata.getBoolean("isSystemNotice", false);
		// In notice mode the list holds one entry, so closing ends the wall at once. Otherwise the
		// URLLIST extra must be present and non-empty, because urls.get(page) reads index 0 below.
		urls = notice ? Collections.singletonList(getIntent().getStringExtra("noticeUrl"))
				: getIntent().getStringArrayListExtra("URLLIST");
		// Pixel height shared by both bars and by the square buttons.
		int bar = EfunAdsWallUtil.setTextSize(this, 12);

		FrameLayout top = new FrameLayout(this);
		top.setBackgroundResource(drawable("efun_kr_bc_top"));
		ImageView title = new ImageView(this);
		title.setImageResource(drawable("efun_kr_title_top"));
		top.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bar, Gravity.CENTER));
		// Back walks the WebView's history first and ends the wall only when there is none.
		top.addView(button("efun_kr_back_web_up", "efun_kr_back_web_down", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		}), new FrameLayout.LayoutParams(bar, bar, Gravity.LEFT | Gravity.CENTER_VERTICAL));
		// Close moves on to the next URL, and it ends the wall only on the last one.
		top.addView(button("efun_kr_close_top_up", "efun_kr_close_top_down", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closePage();
			}
		}), new FrameLayout.LayoutParams(bar, bar, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// A closed wall page is not one to go back to.
				if (newPage) {
					view.clearHistory();
					// Cleared here so that later links inside the same page keep their history and
					// back works within it.
					newPage = false;
				}
			}
		});

		LinearLayout bottom = new LinearLayout(this);
		bottom.setBackgroundResource(drawable("efun_kr_bc_buttom"));
		bottom.setGravity(Gravity.CENTER_VERTICAL);
		checkBox = new ImageView(this);
		checkBox.setImageResource(drawable("efun_kr_checkbox_no"));
		// The label is art; the text the game gives (its language, from EfunSDKImpl) only describes it.
		ImageView label = new ImageView(this);
		label.setImageResource(drawable("efun_kr_word"));
		label.setContentDescription(getIntent().getStringExtra("chekboxText"));
		// One listener serves both the box and the label, so tapping either flips the same flag
		// and icon.
		View.OnClickListener toggle = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checked = !checked;
				checkBox.setImageResource(drawable(checked ? "efun_kr_checkbox_yes" : "efun_kr_checkbox_no"));
			}
		};
		checkBox.setOnClickListener(toggle);
		label.setOnClickListener(toggle);
		bottom.addView(checkBox, bar, bar);
		bottom.addView(label, ViewGroup.LayoutParams.WRAP_CONTENT, bar);
		// The box is hidden for the system notice, so checked stays false and that mode never
		// stores a no-show day.
		checkBox.setVisibility(notice ? View.GONE : View.VISIBLE);
		label.setVisibility(notice ? View.GONE : View.VISIBLE);

		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(top, ViewGroup.LayoutParams.MATCH_PARENT, bar);
		// Height 0 with weight 1 gives the WebView all the height left between the two bars.
		content.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		content.addView(bottom, ViewGroup.LayoutParams.MATCH_PARENT, bar);
		setContentView(content);
		// page is not saved across recreation, so a recreated activity starts again from the first
		// URL.
		webView.loadUrl(urls.get(page));
	}

	@Override
	public void onBackPressed() {
		// Back leaves the wall only from the first page of the current URL's history.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			endWall();
		}
	}

	/** Shows the next page; closing the last one ends the wall. */
	private void closePage() {
		// Example with three URLs: from page 0, close loads index 1 and then 2; on page 2 the
		// check 3 < 3 fails and the wall ends.
		if (page + 1 < urls.size()) {
			newPage = true;
			// Pre-increment keeps page equal to the index of the URL just loaded.
			webView.loadUrl(urls.get(++page));
		} else {
			endWall();
		}
	}

	private void endWall() {
		if (checked) {
			// commit writes synchronously, so the day is stored before finish and before the
			// callback runs.
			sharedata.edit().putString(NO_SHOW_DAY, today()).commit();
		}
		// finish only schedules the close, so the callback below runs while this activity may
		// still be on screen.
		finish();
		// Read at close time rather than at create, so the callback that is current then is the
		// one told; if none is set, the wall just closes.
		EfunAdsWeb.CloseCallBack closeCallBack = EfunOpenWeb.getCloseCallBack();
		if (closeCallBack != null) {
			closeCallBack.webViewClosed();
		}
	}

	/**
	 * Builds an image button whose picture swaps while it is pressed.
	 */
	private ImageView button(String up, String down, View.OnClickListener click) {
		StateListDrawable states = new StateListDrawable();
		// The pressed state must be added before the empty state set, which matches anything; in
		// the other order the down image would never show.
		states.addState(new int[] {android.R.attr.state_pressed}, getDrawable(drawable(down)));
		states.addState(new int[0], getDrawable(drawable(up)));
		ImageView button = new ImageView(this);
		button.setImageDrawable(states);
		button.setOnClickListener(click);
		return button;
	}

	/**
	 * Resolves the drawable by name at runtime, so a missing or renamed drawable is not caught at
	 * build time.
	 */
	private int drawable(String name) {
		return EfunResourceUtil.findDrawableIdByName(this, name);
	}
}
