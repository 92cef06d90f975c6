package com.talnora.os.ui.view;

import android.content.Context;

import com.talnora.os.ui.view.base.BaseButtonView;

/** The bind form of BindVKView (account, password, confirm, email) with its own bind button text. */
public class BindAccountView extends BindVKView {

	public BindAccountView(Context context) {
		this(context, "button_bind_mac_btn");
	}

	public BindAccountView(Context context, String bindButtonName) {
		super(context);
		// The label changes after construction, so invalidateView is needed to rebuild the
		// button's content.
		getBindVKBtn().setContentName(bindButtonName);
		getBindVKBtn().invalidateView();
	}

	/**
	 * This is the same button as getBindVKBtn.
	 */
	public BaseButtonView getBindMacBtn() {
		return getBindVKBtn();
	}
}
