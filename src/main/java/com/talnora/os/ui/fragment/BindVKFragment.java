/*
 * Binds the checked form to a VK login. Once the phone/storage permission call returns true, the
 * login's user id is sent with the form values as request 16. Clicks other than the bind button go
 * to BindAccountFragment.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.talnora.core.tools.PermissionUtil;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.BindAccountView;
import com.talnora.vk.callback.VKLoginCallback;
import com.talnora.vk.util.VKManager;

/** Binds the account form (BindVKView's) to a VK login: request 16 {account, password, confirm, email, VK id}. */
public class BindVKFragment extends BindAccountFragment {

	@Override
	protected View getContentView() {
		return new BindAccountView(mContext, "button_bind_vk_btn");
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
		// The same array that the callback captures is also handed to Controls.
		Controls.instance().setValues(values);
		PageContainer.request_permission_function = 39;
		if (PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, 21)) {
			VKManager.getInstance().login(new VKLoginCallback.VKLoginListener() {
				@Override
				public void onLoginFinish(String userId) {
					SdkManager.Request request = new SdkManager.Request();
					request.setRequestType(16);
					// Unlike on the Facebook and Google pages, the VK id comes last, after
					// account, password, confirm and email.
					request.setContentValues(new String[] { values[0], values[1], values[2], values[3], userId });
					mManager.sdkRequest(mContext, request);
				}
			});
		}
	}
}
