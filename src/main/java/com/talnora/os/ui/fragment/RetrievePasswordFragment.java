/*
 * Sends account and e-mail as request 11 after checking that both have text and that the e-mail
 * matches a simple pattern. Back closes the page.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.FormView;

/** The retrieve-password page: account and e-mail go out as request 11. */
public class RetrievePasswordFragment extends BaseFragment {
	private FormView mFormView;

	@Override
	protected View getContentView() {
		return new FormView(mContext, "button_retrieve_pwd_btn", new String[] { "hint_account", "hint_forget_email" },
				new boolean[] { false, false }, "button_retrieve_pwd_btn");
	}

	@Override
	protected void initViews() {
		mFormView = (FormView) mView;
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void initListeners() {
		mFormView.getButton(0).setOnClickListener(this);
		mFormView.getBackBtnView().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mFormView.getBackBtnView()) {
			finishFragment();
			return;
		}
		String[] values = mFormView.getInputLayoutView().getContentValues();
		if (TextUtils.isEmpty(values[0].trim())) {
			toast("toast_empty_account");
		} else if (TextUtils.isEmpty(values[1].trim())) {
			toast("toast_empty_email");
		} else if (!values[1].trim().matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
			toast("toast_email_match");
		} else {
			SdkManager.Request request = new SdkManager.Request();
			request.setRequestType(11);
			// Both values are sent trimmed, so what goes out is the same text that the pattern
			// checked.
			request.setContentValues(new String[] { values[0].trim(), values[1].trim() });
			mManager.sdkRequest(mContext, request);
		}
	}
}
