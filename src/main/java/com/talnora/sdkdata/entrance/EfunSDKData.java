/*
 * Gives an empty body to every SDK entry. The one exception is getEfunUser, which returns a new
 * empty EfunUser. The entries cover game actions such as login, pay, share and tracking, platform
 * show, hide, resume and destroy calls, Google game service calls, and Activity lifecycle relays.
 * Nothing here keeps state, so the entries may be called in any order and any number of times,
 * from any thread.
 */
package com.talnora.sdkdata.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.core.callback.EfunCallBack;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunFormEntity;
import com.talnora.sdk.entrance.entity.EfunGetUserEntity;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunProtocolEntity;
import com.talnora.sdk.entrance.entity.EfunRankingEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.sdk.entrance.entity.EfunUser;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;

/**
 * The SDK's base entries. Each does nothing here: EfunSDKImpl calls it first and then does the work;
 * pay results go to the server through SDKDataManager.
 */
public class EfunSDKData extends EfunSDK {

	/**
	 * Like every other void entry here, it ignores its arguments, so a null Activity causes no
	 * error at this level.
	 */
	@Override
	public void efunAds(Activity act) {
	}

	public void efunSetLanguage(Context context, String language) {
	}

	@Override
	public void efunChannelType(Context c, EfunChannelType chaType) {
	}

	public void efunCustomerService(Context context, EfunCustomerServiceEntity customerServiceEntity) {
	}

	public void efunDestoryPlatform(Context context) {
	}

	public void efunForum(Context context, EfunFormEntity formEntity) {
	}

	public void efunHiddenPlatform(Context context) {
	}

	@Override
	public void efunInvitation(Context context, EfunInvitationEntity entity) {
	}

	@Override
	public void efunLogin(Context context, EfunLoginEntity entity) {
	}

	@Override
	public void efunLogout(Context context, EfunLogoutEntity entity) {
	}

	/**
	 * Empty, so no payment is reported from here; reporting goes through SDKDataManager.submitPay
	 * or submitThirdPay.
	 */
	@Override
	public void efunPay(Context context, EfunPayEntity entity) {
	}

	/**
	 * The platform status value is not read, so any int, including 0, is accepted and ignored.
	 */
	@Override
	public void efunPlatformByStatu(Context context, EfunPlatformEntity statuEntity) {
	}

	public void efunProtocol(Context context, EfunProtocolEntity protocolEntity) {
	}

	public void efunRanking(Context context, EfunRankingEntity rankingEntity) {
	}

	public void efunResumePlatform(Context context) {
	}

	@Override
	public void efunShare(Context context, EfunShareEntity entity) {
	}

	public void efunShowPlatform(Context context, EfunPlatformEntity pEntity) {
	}

	public void efunSystemSetting(Context context, EfunSettingEntity settingEntity) {
	}

	/**
	 * Allocates a new EfunUser on each call, so two calls never return the same object and no user
	 * is cached.
	 */
	public EfunUser getEfunUser(Context context) {
		return new EfunUser();
	}

	public void getEfunUserAsync(Context context, EfunGetUserEntity userEntity) {
	}

	/**
	 * Empty, so result codes from activities started for a result are dropped at this level.
	 */
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	/**
	 * onCreate through onStop all have empty bodies, so a subclass that overrides them has no work
	 * here that calling super would run.
	 */
	public void onCreate(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void showGoogleGameAchievement(Activity act) {
	}

	public void showGoogleGameAllLeaderboaders(Activity act) {
	}

	public void showGoogleGameLeaderboader(Activity act, String leaderboaderId) {
	}

	/**
	 * The score and leaderboard id are accepted and ignored; no bounds apply to the long.
	 */
	public void submitGoogleGameScore(Activity act, String leaderboaderId, long score) {
	}

	public void unlockGoogleGameAchievementNoStep(Activity act, String achievementId) {
	}

	public void unlockGoogleGameAchievementYesStep(Activity act, String achievementId) {
	}

	/**
	 * Varargs, so args may be empty; callBack is never invoked here, and a caller waiting on it
	 * gets no answer.
	 */
	public void efunFuc(Context context, EfunCallBack callBack, String... args) {
	}

	public void efunOpenWebPage(Context context, EfunWebPageEntity efunWebPageEntity) {
	}

	@Override
	public void efunTrackingEvent(Context context, EfunTrackingEventEntity trackingEventEntity) {
	}

	@Override
	public void efunAdsWall(Context context, EfunAdsWallEntity adsWallEntity) {
	}
}
