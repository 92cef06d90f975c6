/*
 * Holds shared login and screen settings in one process-wide object that other code reaches
 * through instance(). Callers store values with the setters and read them back later with the
 * getters. No method changes a value on the way in or out. The only extra behaviour is that
 * getVerifyArea shows a toast when no Area has been set. All fields sit on the same instance, so a
 * value set from one screen stays visible to every later caller until it is overwritten.
 */
package com.talnora.os.control;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

import com.talnora.google.GoogleSignIn;
import com.talnora.os.bean.LanguageBean;
import com.talnora.os.ui.view.base.EfunTwitterButton;
import com.talnora.platform.login.comm.utils.Area;
import com.facebook.efun.EfunFacebookProxy;

public class Controls {
	/**
	 * Stays null until the first call to instance() creates the object.
	 */
	private static Controls control;
	private Activity activity;
    private EfunFacebookProxy efunFacebookProxy;
    private LanguageBean mLanguageBean;
    private boolean isObtainFacebookUser;
    private boolean isObtainTwitter;
    private boolean backPageContainerActivtiy=false;//是否返回到container页面 
    private boolean isServiceShare;//服务端行为分享
	private String assignLanguage = "";
    private Area verifyArea;
    /**
     * Both int settings, this one and userSwitchEnable, read as 0 until their setters are called.
     */
    private int platformLoginType;
    private boolean leftOfEditText;
    /**
     * The String[] setters keep the caller's array itself rather than a copy, so later changes the
     * caller makes to that array show through the matching getter.
     */
    private String[] thirdLoginBtnGone;
    private String[] values;
    private String[] twvalues;
    private String[] macvalues;
    private boolean isTextViewColor=false;
    private int userSwitchEnable;//是否允许游客快速切换为账号
    private boolean isShowGoogleRecommend=false;
    private EfunTwitterButton twitterLoginButton;
    private boolean isTwitterfirst=true;//是否第一次登录
    private String[] googleVlues;
    private GoogleSignIn googleSignIn;
	private Context context;
	private WindowManager windowManager;
	/**
	 * The two heights are stored separately, and nothing in this class derives either one from the
	 * other or from isPortrait.
	 */
	private int landscapeHeight,portraitHeight;
	private boolean isPortrait;
	/**
	 * This is a boxed Integer, so getStatus returns null until setStatus is called, and unboxing
	 * that null into an int throws NullPointerException.
	 */
	private Integer status;
	private boolean macLoginBackLogin=false;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static Controls instance() {
		if (control == null) {
			control = new Controls();
		}
		return control;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public boolean isBackPageContainerActivtiy() {
		return backPageContainerActivtiy;
	}

	public void setBackPageContainerActivtiy(boolean backPageContainerActivtiy) {
		this.backPageContainerActivtiy = backPageContainerActivtiy;
	}

	public EfunFacebookProxy getEfunFacebookProxy() {
		return efunFacebookProxy;
	}

	public void setEfunFacebookProxy(EfunFacebookProxy efunFacebookProxy) {
		this.efunFacebookProxy = efunFacebookProxy;
	}

	public LanguageBean getLanguageBean() {
		return mLanguageBean;
	}

	public void setLanguageBean(LanguageBean mLanguageBean) {
		this.mLanguageBean = mLanguageBean;
	}

	public boolean isServiceShare() {
		return isServiceShare;
	}

	public void setServiceShare(boolean isServiceShare) {
		this.isServiceShare = isServiceShare;
	}

	/**
	 * Returns verifyArea unchanged. When it was never set, it shows a long toast through the given
	 * context and still returns null, so callers must check the result. The context parameter is
	 * used only for that toast, not the stored context field.
	 */
	public Area getVerifyArea(Context context) {
	    if(verifyArea==null){
	        Toast.makeText(context, "请设置Area的值", Toast.LENGTH_LONG).show();
	    }
		return verifyArea;
	}

	public void setVerifyArea(Area verifyArea) {
		this.verifyArea = verifyArea;
	}

	public boolean isObtainFacebookUser() {
		return isObtainFacebookUser;
	}

	public void setObtainFacebookUser(boolean isObtainFacebookUser) {
		this.isObtainFacebookUser = isObtainFacebookUser;
	}

	public boolean isObtainTwitter() {
		return isObtainTwitter;
	}

	public void setObtainTwitter(boolean isObtainTwitter) {
		this.isObtainTwitter = isObtainTwitter;
	}

	public void setPlatformLoginType(int mPlatformLoginType) {
		platformLoginType = mPlatformLoginType;
	}

	public int getPlatformLoginType() {
		return platformLoginType;
	}

	public String getAssignLanguage() {
		return assignLanguage;
	}

	public void setAssignLanguage(String assignLanguage) {
		this.assignLanguage = assignLanguage;
	}

	public boolean isLeftOfEditText() {
		return leftOfEditText;
	}

	public void setLeftOfEditText(boolean leftOfEditText) {
		this.leftOfEditText = leftOfEditText;
	}

	public String[] getThirdLoginBtnGone() {
		return thirdLoginBtnGone;
	}

	public void setThirdLoginBtnGone(String[] thirdLoginBtnGone) {
		this.thirdLoginBtnGone = thirdLoginBtnGone;
	}

	public String[] getValues() {
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
	}

	public String[] getTwvalues() {
		return twvalues;
	}

	public void setTwvalues(String[] twvalues) {
		this.twvalues = twvalues;
	}
	
	public String[] getMacvalues() {
		return macvalues;
	}

	public void setMacvalues(String[] macvalues) {
		this.macvalues = macvalues;
	}

	/**
	 * This is a boolean read with a get prefix instead of is. It returns false until
	 * setTextViewColor(true) is called.
	 */
	public boolean getTextViewColor() {
		return isTextViewColor;
	}

	public void setTextViewColor(boolean isTextViewColor) {
		this.isTextViewColor = isTextViewColor;
	}

	public int getUserSwitchEnable() {
		return userSwitchEnable;
	}

	public void setUserSwitchEnable(int userSwitchEnable) {
		this.userSwitchEnable = userSwitchEnable;
	}

	/**
	 * This is also a get-prefixed boolean, and it reads false until it is set.
	 */
	public boolean getShowGoogleRecommend() {
		return isShowGoogleRecommend;
	}

	public void setShowGoogleRecommend(boolean isShowGoogleRecommend) {
		this.isShowGoogleRecommend = isShowGoogleRecommend;
	}

	public EfunTwitterButton getTwitterLoginButton() {
		return twitterLoginButton;
	}

	public void setTwitterLoginButton(EfunTwitterButton twitterLoginButton) {
		this.twitterLoginButton = twitterLoginButton;
	}

	/**
	 * Reads true on a fresh instance, because the field starts true.
	 */
	public boolean isTwitterfirst() {
		return isTwitterfirst;
	}

	public void setTwitterfirst(boolean isTwitterfirst) {
		this.isTwitterfirst = isTwitterfirst;
	}
	
	public String[] getGoogleVlues() {
		return googleVlues;
	}

	public void setGoogleVlues(String[] googleVlues) {
		this.googleVlues = googleVlues;
	}

	public GoogleSignIn getGoogleSignIn() {
		return googleSignIn;
	}

	public void setGoogleSignIn(GoogleSignIn googleSignIn) {
		this.googleSignIn = googleSignIn;
	}
	
	/**
	 * This stored Context is independent of the one passed to getVerifyArea; no method copies one
	 * into the other.
	 */
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public WindowManager getWindowManager() {
		return windowManager;
	}

	public void setWindowManager(WindowManager windowManager) {
		this.windowManager = windowManager;
	}

	public int getLandscapeHeight() {
		return landscapeHeight;
	}

	public void setLandscapeHeight(int landscapeHeight) {
		this.landscapeHeight = landscapeHeight;
	}

	public int getPortraitHeight() {
		return portraitHeight;
	}

	public void setPortraitHeight(int portraitHeight) {
		this.portraitHeight = portraitHeight;
	}

	/**
	 * Reports only the stored flag, not the current device orientation. It reads false until
	 * setPortrait is called.
	 */
	public boolean isPortrait() {
		return isPortrait;
	}

	public void setPortrait(boolean isPortrait) {
		this.isPortrait = isPortrait;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
	/**
	 * Reads false until setMacLoginBackLogin(true) is called.
	 */
	public boolean isMacLoginBackLogin() {
		return macLoginBackLogin;
	}

	public void setMacLoginBackLogin(boolean macLoginBackLogin) {
		this.macLoginBackLogin = macLoginBackLogin;
	}

}
