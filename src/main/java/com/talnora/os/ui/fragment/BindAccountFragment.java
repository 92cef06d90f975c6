/*
 * Shows the form for binding the current device login to a free account and, once the fields pass
 * local checks, sends them as SDK request type 10. When the Controls flag for coming back from a
 * device login is set, initViews first shows a modal dialog with a localized message. The close
 * button goes through finishFragment.
 */
package com.talnora.os.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.BindAccountView;

public class BindAccountFragment extends BaseFragment {
	private BindAccountView mBindView;
	@Override
	protected View getContentView() {
		return new BindAccountView(mContext);
	}

	@Override
	protected void initViews() {

		// The dialog appears before mBindView is assigned, and setCancelable(false) leaves OK as
		// the only way to close it.
		if(Controls.instance().isMacLoginBackLogin()){
			String toast_bind_account= EfunResourceUtil.findStringByName(mContext, language+"_"+"toast_bind_account");
			AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
			builder.setCancelable(false);
			builder.setMessage(toast_bind_account);
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int i) {
					dialogInterface.dismiss();
				}
			});
			AlertDialog dialog=builder.create();
			dialog.show();
		}

		mBindView=(BindAccountView) mView;
	}

	@Override
	protected void initDatas() {
		
	}

	@Override
	protected void initListeners() {
		mBindView.getBindMacBtn().setOnClickListener(this);
		mBindView.getfinishBingAccountBtn().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v==mBindView.getBindMacBtn()){
			if(check()) {
				// The form is read again after check() passes, and the untrimmed values are sent
				// as they were typed.
				String[] values = mBindView.getInputLayoutView().getContentValues();
				SdkManager.Request request=new SdkManager.Request();
				request.setRequestType(10);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			}
		} else if(v==mBindView.getfinishBingAccountBtn()){
			finishFragment();
		}
		
	}
	
	/**
	 * Expects at least four values. Account, password and confirmation must be non-blank, the
	 * password must equal the confirmation as typed, and a non-blank email must match the pattern.
	 * Only the first failure is toasted.
	 */
	boolean check () {
		// For example, {"abc", "pw1", "pw2", ""} passes the three blank checks, stops at the
		// mismatch branch and returns false.
		boolean valid=false;
		String[] values = mBindView.getInputLayoutView().getContentValues();
		if (TextUtils.isEmpty(values[0].trim())) {
			toast("toast_empty_account");
		} else if (TextUtils.isEmpty(values[1].trim())) {
			toast("toast_empty_password");
		} else if (TextUtils.isEmpty(values[2].trim())) {
			toast("toast_empty_confirm_password");
		} else if (!values[1].equals(values[2])) {
			toast("toast_frond_behind_password_different");
		} else if ((!TextUtils.isEmpty(values[3].trim())) && !values[3].trim().matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
			toast("toast_email_match");
		} else {
			valid = true;
		}

		return  valid;
	}


}
