/*
 * Reuses the bind form with the Twitter button text; its getters only rename the inherited bind
 * and back buttons.
 */
package com.talnora.os.ui.view;

import android.content.Context;

import com.talnora.os.ui.view.base.BaseButtonView;

/** The bind form with the Twitter bind button. */
public class BindTwitterView extends BindAccountView {

	public BindTwitterView(Context context) {
		super(context, "button_bind_twitter_btn");
	}

	public BaseButtonView getBindBtn() {
		return getBindMacBtn();
	}

	public BaseButtonView getfinishBingTWBtn() {
		return backViewBtn;
	}
}
