package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.ui.view.AccountManagerView;

public class AccountManagerFragment extends BaseFragment{
	private AccountManagerView  mAccountManangerView;
	@Override
	protected View getContentView() {
		return new AccountManagerView(mContext);
	}

	@Override
	protected void initViews() {
		mAccountManangerView=(AccountManagerView)mView;
	}

	@Override
	protected void initDatas() {
		
	}

	@Override
	protected void initListeners() {
		mAccountManangerView.getResetPasswordBtn().setOnClickListener(this);
		mAccountManangerView.getFreeBindBtn().setOnClickListener(this);
		mAccountManangerView.getmRetrievePasswordBtn().setOnClickListener(this);
		mAccountManangerView.getfinishAcconutBtn().setOnClickListener(this);
		
		// Order slots are assigned only when no login record is stored and isValuation is empty,
		// so a saved login or a set isValuation keeps the existing orders untouched.
		if( EfunLoginUtil.getInstall().getLoginBean(mContext)==null &&  TextUtils.isEmpty(EfunLoginUtil.getInstall().isValuation)){
			EfunLoginUtil.getInstall().fbOrder = 1;
			EfunLoginUtil.getInstall().googleOrder = 2;
			// Twitter gets a slot only when the twitter_API_KEY string resource is non-empty;
			// without it twitterOrder stays as it was and the Twitter bind button gets no
			// listener.
			String twitterId = EfunResourceUtil.findStringByName(mContext, "twitter_API_KEY");
			if(!TextUtils.isEmpty(twitterId)){
				EfunLoginUtil.getInstall().twitterOrder = 3;
			}
			// VK is gated the same way on efun_vk_app_id; the slot value 5 leaves 4 unassigned
			// here.
			String efun_vk_app_id = EfunResourceUtil.findStringByName(mContext, "efun_vk_app_id");
			if(!TextUtils.isEmpty(efun_vk_app_id)){
				EfunLoginUtil.getInstall().vkOrder = 5;
			}
		}
		// A bind button is wired only when its platform is enabled for this app, it has an order
		// slot and the view actually built the button; all three checks must pass.
		if( EfunLoginUtil.getInstall().isTwitterLogin(appPlatform, version, packageName) && EfunLoginUtil.getInstall().twitterOrder != null && mAccountManangerView.getmTwitterBindBtn()!=null){
			mAccountManangerView.getmTwitterBindBtn().setOnClickListener(this);
		}
		if(EfunLoginUtil.getInstall().isGoogleLogin(appPlatform, version, packageName) && EfunLoginUtil.getInstall().googleOrder != null && mAccountManangerView.getGoogleBindBtn()!=null){
			mAccountManangerView.getGoogleBindBtn().setOnClickListener(this);
		}
		if(EfunLoginUtil.getInstall().vkOrder != null && EfunLoginUtil.getInstall().isVKLogin(appPlatform, version, packageName) && mAccountManangerView.getVKBtn()!=null){
			mAccountManangerView.getVKBtn().setOnClickListener(this);
		}
		if(EfunLoginUtil.getInstall().fbOrder != null && EfunLoginUtil.getInstall().isFbLoginOpen(appPlatform, version, packageName) &&  mAccountManangerView.getFacebookBindBtn()!=null){
			mAccountManangerView.getFacebookBindBtn().setOnClickListener(this);
		}
	}

	/**
	 * Buttons are matched by identity against the view's getters; unwired buttons never reach
	 * here, so a null getter result only fails the comparisons.
	 */
	@Override
	public void onClick(View v) {
		if(v==mAccountManangerView.getResetPasswordBtn()){
			startFragment(new ResetPasswordFragment(), "RESET_PASSWORD");
		}else if(v==mAccountManangerView.getmRetrievePasswordBtn()){
			startFragment(new RetrievePasswordFragment(), "FORGET_PASSWORD");
		}else if(v==mAccountManangerView.getFreeBindBtn()){
			startFragment(new BindAccountFragment(), "BIND");
		}else if(v==mAccountManangerView.getFacebookBindBtn()){
			startFragment(new BindFacebookFragment(), "BIND_FB");
		}else if(v == mAccountManangerView.getmTwitterBindBtn()){
			startFragment(new BindTwitterFragment(), "BIND_TWITTER");
		}else if(v == mAccountManangerView.getGoogleBindBtn()){
			startFragment(new BindGoogleFragment(), "BIND_GOOGLE");
		}else if(v == mAccountManangerView.getfinishAcconutBtn()){
			finishFragment();
		}else if(v == mAccountManangerView.getVKBtn()){
			startFragment(new BindVKFragment(), "BIND_VK");
		}
		
	}

}
