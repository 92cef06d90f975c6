/*
 * Builds a horizontal row: a welcome text that takes all spare width, a square logout image, then
 * the switch-account text. The texts come from string resources prefixed by the lowercased
 * assigned language, so a language of EN reads en_show_efun_role.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.Controls;
import com.talnora.os.login.entrance.EfunLoginPlatform;

/**
 * The strip shown over the game after a login: a welcome with the stored role name, and a "switch
 * account" image. It records its height and the orientation in Controls for EfunWindowView.
 */
public class ShowRoleView extends LinearLayout {
	private final ImageView logoutImageView;

	public ShowRoleView(Context context) {
		super(context);
		String language = Controls.instance().getAssignLanguage().toLowerCase() + "_";
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_ui_notification_bg"));
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// This is 48 dp in pixels; at density 2.0 it is 96 px. It sizes the logout image and is
		// stored as both the portrait and the landscape height.
		int height = (int) (48 * metrics.density);
		TextView welcome = new TextView(context);
		welcome.setText(EfunResourceUtil.findStringByName(context, language + "show_efun_role") + EfunLoginPlatform.getInstance().getRoleName());
		welcome.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(context, "ui_welcome_role"), null));
		// Width 0 with weight 1 lets the welcome text fill whatever the image and the switch text
		// leave.
		addView(welcome, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		logoutImageView = new ImageView(context);
		logoutImageView.setImageResource(EfunResourceUtil.findDrawableIdByName(context, "efun_ui_notification_logout_selecter"));
		addView(logoutImageView, new LayoutParams(height, height));
		TextView switchAccount = new TextView(context);
		switchAccount.setText(EfunResourceUtil.findStringByName(context, language + "efun_switch_account"));
		addView(switchAccount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The view counts as portrait when the display is at least as tall as it is wide, so a
		// square display counts as portrait.
		Controls.instance().setPortrait(metrics.heightPixels >= metrics.widthPixels);
		Controls.instance().setPortraitHeight(height);
		Controls.instance().setLandscapeHeight(height);
	}

	public ImageView getLogoutImageView() {
		return logoutImageView;
	}
}
