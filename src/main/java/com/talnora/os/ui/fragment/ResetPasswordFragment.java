/*
 * Checks a four-field form in order and sends it as request 4 once every field has text and the
 * two new passwords match. Back closes the page.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.FormView;

/** The reset-password page: account, old, new and confirmed password go out as request 4. */
public class ResetPasswordFragment extends BaseFragment {
	private FormView mFormView;

	@Override
	protected View getContentView() {
		return new FormView(mContext, "button_reset_pwd_btn",
				new String[] { "hint_account", "hint_old_password", "hint_new_password", "hint_confirm_new_password" },
				new boolean[] { false, true, true, true }, "button_reset_pwd_btn");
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
		// The messages follow the field order, so empty[i] names field i, and the first empty
		// field stops the check.
		String[] empty = { "toast_empty_account", "toast_empty_old_password", "toast_empty_new_password",
				"toast_empty_confirm_new_password" };
		for (int i = 0; i < values.length; i++) {
			// Values are trimmed only for this empty test; they go out untrimmed.
			if (TextUtils.isEmpty(values[i].trim())) {
				toast(empty[i]);
				return;
			}
		}
		// The comparison is exact, so "abc" and "abc " differ and show the mismatch toast.
		if (!values[2].equals(values[3])) {
			toast("toast_frond_behind_password_different");
		} else {
			SdkManager.Request request = new SdkManager.Request();
			request.setRequestType(4);
			// The whole array goes out: account, old, new and confirm.
			request.setContentValues(values);
			mManager.sdkRequest(mContext, request);
		}
	}
}
