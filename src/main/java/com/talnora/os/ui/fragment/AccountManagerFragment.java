/*
 * Builds the account-management screen and sends each button to its own page: password reset,
 * password retrieval, free-account binding, the Facebook, Twitter, Google and VK binding pages, or
 * back. The base class calls initListeners after the view exists, and the provider order fields on
 * the shared EfunLoginUtil singleton decide which social buttons get a listener. Those fields may
 * be filled in here first, when no login is stored and isValuation is empty, and that changes what
 * the later checks in this method and on other screens see.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.ui.view.AccountManagerView;

public class AccountManagerFragment extends BaseFragment{
	/**
	 * Cast from the base class's mView in initViews, so it stays null until onActivityCreated has
	 * run.
	 */
	private AccountManagerView  mAccountManagerView;
	@Override
	protected View getContentView() {
		return new AccountManagerView(mContext);
	}

	@Override
	protected void initViews() {
		mAccountManagerView=(AccountManagerView)mView;
	}

	@Override
	protected void initDatas() {
		
	}

	@Override
	protected void initListeners() {
		mAccountManagerView.getResetPasswordBtn().setOnClickListener(this);
		mAccountManagerView.getFreeBindBtn().setOnClickListener(this);
		mAccountManagerView.getmRetrievePasswordBtn().setOnClickListener(this);
		mAccountManagerView.getfinishAcconutBtn().setOnClickListener(this);
		
		// Orders are seeded only when nothing is logged in and isValuation is empty; otherwise the
		// singleton keeps its values. Facebook and Google get 1 and 2, while Twitter and VK get 3
		// and 5 only if their resource strings are non-empty.
		if( EfunLoginUtil.getInstall().getLoginBean(mContext)==null &&  TextUtils.isEmpty(EfunLoginUtil.getInstall().isValuation)){
			EfunLoginUtil.getInstall().fbOrder = 1;
			EfunLoginUtil.getInstall().googleOrder = 2;
			String twitterKey = EfunResourceUtil.findStringByName(mContext, "twitter_API_KEY");
			if(!TextUtils.isEmpty(twitterKey)){
				EfunLoginUtil.getInstall().twitterOrder = 3;
			}
			String vkAppId = EfunResourceUtil.findStringByName(mContext, "efun_vk_app_id");
			if(!TextUtils.isEmpty(vkAppId)){
				EfunLoginUtil.getInstall().vkOrder = 5;
			}
		}
		// A social button is wired only if its platform check passes, its order is set and the
		// view created the button; if any of these fails, clicks on that button do nothing.
		if( EfunLoginUtil.getInstall().isTwitterLogin(appPlatform, version, packageName) && EfunLoginUtil.getInstall().twitterOrder != null && mAccountManagerView.getmTwitterBindBtn()!=null){
			mAccountManagerView.getmTwitterBindBtn().setOnClickListener(this);
		}
		if(EfunLoginUtil.getInstall().isGoogleLogin(appPlatform, version, packageName) && EfunLoginUtil.getInstall().googleOrder != null && mAccountManagerView.getGoogleBindBtn()!=null){
			mAccountManagerView.getGoogleBindBtn().setOnClickListener(this);
		}
		if(EfunLoginUtil.getInstall().vkOrder != null && EfunLoginUtil.getInstall().isVKLogin(appPlatform, version, packageName) && mAccountManagerView.getVKBtn()!=null){
			mAccountManagerView.getVKBtn().setOnClickListener(this);
		}
		if(EfunLoginUtil.getInstall().fbOrder != null && EfunLoginUtil.getInstall().isFbLoginOpen(appPlatform, version, packageName) &&  mAccountManagerView.getFacebookBindBtn()!=null){
			mAccountManagerView.getFacebookBindBtn().setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity, so a getter that returns null matches no clicked view
		// and that branch is skipped.
		if(v==mAccountManagerView.getResetPasswordBtn()){
			startFragment(new ResetPasswordFragment(), "RESET_PASSWORD");
		}else if(v==mAccountManagerView.getmRetrievePasswordBtn()){
			startFragment(new RetrievePasswordFragment(), "FORGET_PASSWORD");
		}else if(v==mAccountManagerView.getFreeBindBtn()){
			startFragment(new BindAccountFragment(), "BIND");
		}else if(v==mAccountManagerView.getFacebookBindBtn()){
			startFragment(new BindFacebookFragment(), "BIND_FB");
		}else if(v == mAccountManagerView.getmTwitterBindBtn()){
			startFragment(new BindTwitterFragment(), "BIND_TWITTER");
		}else if(v == mAccountManagerView.getGoogleBindBtn()){
			startFragment(new BindGoogleFragment(), "BIND_GOOGLE");
		}else if(v == mAccountManagerView.getfinishAcconutBtn()){
			// Closing goes through finishFragment, which opens the login page or pops the current
			// stack instead of starting a new page.
			finishFragment();
		}else if(v == mAccountManagerView.getVKBtn()){
			startFragment(new BindVKFragment(), "BIND_VK");
		}
		
	}

}
