/*
 * Works like the Facebook bind page but uses Google sign-in. The checked form values and a
 * non-empty Google id go out as request 14, and other clicks go to BindAccountFragment.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.talnora.core.tools.PermissionUtil;
import com.talnora.google.GoogleSignIn;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.BindAccountView;

/** Binds the account form to a Google sign-in: request 14 {google id, account, password, confirm, email}. */
public class BindGoogleFragment extends BindAccountFragment {

	@Override
	protected View getContentView() {
		return new BindAccountView(mContext, "button_bind_google_btn");
	}

	@Override
	public void onClick(View v) {
		final BindAccountView view = (BindAccountView) mView;
		if (v != view.getBindMacBtn()) {
			super.onClick(v);
			return;
		}
		if (!check()) {
			return;
		}
		final String[] values = view.getInputLayoutView().getContentValues();
		// The same array that the callback captures is kept in Controls under its Google slot.
		Controls.instance().setGoogleVlues(values);
		PageContainer.request_permission_function = 37;
		// Sign-in starts only when the permission call returns true.
		if (PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, 21)) {
			Controls.instance().getGoogleSignIn().startSignIn(new GoogleSignIn.GoogleSignInCallBack() {
				@Override
				public void success(String googleId, String name, String type) {
					// An empty id sends nothing and shows no message, and failure is ignored in
					// the same way.
					if (!TextUtils.isEmpty(googleId)) {
						SdkManager.Request request = new SdkManager.Request();
						request.setRequestType(14);
						// The id comes first, then account, password, confirm and email.
						request.setContentValues(new String[] { googleId, values[0], values[1], values[2], values[3] });
						mManager.sdkRequest(mContext, request);
					}
				}

				@Override
				public void failure() {
				}
			});
		}
	}
}
