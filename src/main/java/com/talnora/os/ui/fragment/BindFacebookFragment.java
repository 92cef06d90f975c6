/*
 * Overrides the bind button of the inherited bind page. After the form check and the phone/storage
 * permission call, it runs a Facebook login and sends the returned user id with the four form
 * values through the page's SdkManager. Any other click goes to BindAccountFragment.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.facebook.efun.EfunFacebookProxy;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.BindAccountView;

/** Binds the account form to a Facebook login: request 9 {facebook id, account, password, confirm, email}. */
public class BindFacebookFragment extends BindAccountFragment {

	@Override
	protected View getContentView() {
		return new BindAccountView(mContext, "button_bind_fb_btn");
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
		// The same array that the callback below captures is also handed to Controls.
		Controls.instance().setMacvalues(values);
		PageContainer.request_permission_function = 35;
		// The login starts only when this call returns true; otherwise the click ends here.
		if (PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, 21)) {
			Controls.instance().getEfunFacebookProxy().fbLogin((Activity) mContext, new EfunFacebookProxy.EfunFbLoginCallBack() {
				@Override
				public void onSuccess(EfunFacebookProxy.User user) {
					SdkManager.Request request = new SdkManager.Request();
					request.setRequestType(9);
					// The Facebook id comes first, then account, password, confirm and email.
					// setRequestType also makes this the request that SdkManager reports and
					// repeats.
					request.setContentValues(new String[] { user.getUserId(), values[0], values[1], values[2], values[3] });
					mManager.sdkRequest(mContext, request);
				}

				@Override
				public void onError(String error) {
					// Error and cancel show the same toast and send nothing.
					toast("toast_facebook_login_Error");
				}

				@Override
				public void onCancel() {
					toast("toast_facebook_login_Error");
				}
			});
		}
	}
}
