/*
 * Builds a game header in code: an icon and name row above a row of three equal-width buttons
 * labelled from string resources. setInfos fills the name and starts loading the icon through the
 * shared ImageLoader. The getters expose the buttons so the caller can attach their actions.
 */
package com.talnora.app.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnora.core.tools.EfunResourceUtil;

import librarys.entity.game.Game;

/** A game's icon and name, with its download, website and fans page buttons. */
public class GameDetailContainer extends LinearLayout {
	private final ImageView icon;
	private final TextView name;
	private final TextView download;
	private final TextView website;
	private final TextView fansPage;

	public GameDetailContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout head = new LinearLayout(context);
		head.setGravity(Gravity.CENTER_VERTICAL);
		icon = new ImageView(context);
		// The icon is fixed at 120 by 120 pixels, not scaled for density.
		head.addView(icon, new LayoutParams(120, 120));
		name = new TextView(context);
		name.setPadding(20, 0, 0, 0);
		head.addView(name);
		addView(head);
		LinearLayout buttons = new LinearLayout(context);
		download = button(buttons, "efun_pf_download");
		website = button(buttons, "efun_pf_website");
		fansPage = button(buttons, "efun_pf_fans_page");
		addView(buttons);
	}

	/**
	 * Appends one styled button to the given row and returns it, so the caller keeps a handle for
	 * its click action.
	 */
	private TextView button(LinearLayout row, String text) {
		TextView button = new TextView(getContext());
		button.setText(EfunResourceUtil.findStringByName(getContext(), text));
		button.setGravity(Gravity.CENTER);
		button.setPadding(10, 20, 10, 20);
		button.setTextColor(0xFFFFFFFF);
		button.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(getContext(), "efun_pf_button_bg"));
		// Zero width with weight 1 makes the three buttons share the row's width equally, whatever
		// their label lengths.
		LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		params.setMargins(6, 12, 6, 12);
		row.addView(button, params);
		return button;
	}

	public void setInfos(Game game) {
		name.setText(game.getGameName());
		// displayImage loads the picture asynchronously and sets it on the icon when it arrives.
		ImageLoader.getInstance().displayImage(game.getSmallpic(), icon);
	}

	public View getDownloadView() {
		return download;
	}

	public View getWebsiteView() {
		return website;
	}

	public TextView getFansPageView() {
		return fansPage;
	}
}
