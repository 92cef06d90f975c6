/*
 * Builds a two-field form with three buttons and fills it with the stored name and password, run
 * through decryptEfunData. The first button checks both fields and sends request 1. The other
 * buttons push the account manager or retrieve-password page, and back closes the page.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.FormView;

/** The account login page: name and password (prefilled from the stored ones) send request 1. */
public class LoginFragment extends BaseFragment {
	private FormView mFormView;

	@Override
	protected View getContentView() {
		// The buttons are 0 (login), 1 (account manager) and 2 (retrieve password). The title
		// reuses the login button's text, and only the second field is masked.
		return new FormView(mContext, "button_login_btn", new String[] { "hint_account", "hint_password" },
				new boolean[] { false, true }, "button_login_btn", "button_users_manages", "button_retrieve_pwd_btn");
	}

	@Override
	protected void initViews() {
		mFormView = (FormView) mView;
	}

	@Override
	protected void initDatas() {
		mFormView.getInputLayoutView().setContentValues(decryptEfunData(new String[] {
				EfunDatabase.getSimpleString(mContext, "Efun.db", "LOGIN_USERNAME"),
				EfunDatabase.getSimpleString(mContext, "Efun.db", "LOGIN_PASSWORD") }));
	}

	@Override
	protected void initListeners() {
		// The count of three matches the three button names passed in getContentView; a higher
		// count would index past the button array.
		for (int i = 0; i < 3; i++) {
			mFormView.getButton(i).setOnClickListener(this);
		}
		mFormView.getBackBtnView().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mFormView.getButton(0)) {
			String[] values = mFormView.getInputLayoutView().getContentValues();
			if (TextUtils.isEmpty(values[0].trim())) {
				toast("toast_empty_account");
			} else if (TextUtils.isEmpty(values[1].trim())) {
				toast("toast_empty_password");
			} else {
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(1);
				// The account is trimmed but the password is sent as typed, so leading or trailing
				// spaces stay part of it.
				request.setContentValues(new String[] { values[0].trim(), values[1] });
				mManager.sdkRequest(mContext, request);
			}
		} else if (v == mFormView.getButton(1)) {
			startFragment(new AccountManagerFragment(), "ACCOUNT_MANAGER");
		} else if (v == mFormView.getButton(2)) {
			startFragment(new RetrievePasswordFragment(), "FORGET_PASSWORD");
		} else if (v == mFormView.getBackBtnView()) {
			finishFragment();
		}
	}
}
