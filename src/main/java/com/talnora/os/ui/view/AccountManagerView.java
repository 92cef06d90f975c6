/*
 * Lays out three full-width text buttons and a row of square icon buttons, one for each provider
 * whose order in EfunLoginUtil is non-null. A provider whose order is null gets no button and its
 * getter returns null, so callers must check before adding listeners. Back is the base layout's
 * back button.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.talnora.os.constant.Constant;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;

/** The account page: reset password, guest bind, retrieve password, and a bind icon per provider that is on. */
public class AccountManagerView extends BaseFrameLayout {
	private BaseButtonView resetPasswordBtn, freeBindBtn, retrievePasswordBtn;
	private BaseButtonView facebookBindBtn, googleBindBtn, twitterBindBtn, vkBtn;

	public AccountManagerView(Context context) {
		super(context);
		// The button height is mHeight scaled by INPUT_ITEM_HEIGHT at the base layout's index. The
		// icons use it for both sides, so they are square.
		int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		resetPasswordBtn = addButton(linearLayout, "button_reset_pwd_btn", false, LinearLayout.LayoutParams.MATCH_PARENT, height);
		freeBindBtn = addButton(linearLayout, "button_bind_mac_btn", false, LinearLayout.LayoutParams.MATCH_PARENT, height);
		retrievePasswordBtn = addButton(linearLayout, "button_retrieve_pwd_btn", false, LinearLayout.LayoutParams.MATCH_PARENT, height);
		// The icon row is added after the three text buttons, so it sits below them, with icons in
		// the order of the lines that follow.
		LinearLayout icons = new LinearLayout(context);
		linearLayout.addView(icons);
		EfunLoginUtil util = EfunLoginUtil.getInstall();
		facebookBindBtn = util.fbOrder == null ? null : addButton(icons, "efun_ui_fb_btn", true, height, height);
		googleBindBtn = util.googleOrder == null ? null : addButton(icons, "efun_ui_google_btn", true, height, height);
		twitterBindBtn = util.twitterOrder == null ? null : addButton(icons, "efun_ui_twitter_btn", true, height, height);
		vkBtn = util.vkOrder == null ? null : addButton(icons, "efun_ui_vk_btn", true, height, height);
	}

	public BaseButtonView getResetPasswordBtn() {
		return resetPasswordBtn;
	}

	public BaseButtonView getFreeBindBtn() {
		return freeBindBtn;
	}

	public BaseButtonView getmRetrievePasswordBtn() {
		return retrievePasswordBtn;
	}

	/**
	 * This is the same view as the base layout's back button.
	 */
	public BaseButtonView getfinishAcconutBtn() {
		return backViewBtn;
	}

	public BaseButtonView getmTwitterBindBtn() {
		return twitterBindBtn;
	}

	public BaseButtonView getGoogleBindBtn() {
		return googleBindBtn;
	}

	public BaseButtonView getVKBtn() {
		return vkBtn;
	}

	public BaseButtonView getFacebookBindBtn() {
		return facebookBindBtn;
	}

	@Override
	protected boolean getLayoutContent() {
		return true;
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	@Override
	public String getTitleName() {
		return "button_users_manages";
	}
}
