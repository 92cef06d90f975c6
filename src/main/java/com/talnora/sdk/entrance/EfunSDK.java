/*
 * Abstract facade for the SDK. getInstance lazily creates one EfunSDKImpl and returns that same
 * object on every later call. Each request method takes a Context, or an Activity for the ads
 * call, plus an entity or enum describing that request. The onActivityResult, onResume, onPause
 * and onDestroy methods let the game forward its Activity events, so whichever implementation is
 * installed can react to them.
 */
package com.talnora.sdk.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;

/**
 * The game's entry to the SDK: one instance, EfunSDKImpl, which routes each call to its module.
 */
public abstract class EfunSDK {

	private static EfunSDK sInstance;

	/**
	 * synchronized, so concurrent first calls still create only one instance, and later calls just
	 * return it.
	 */
	public static synchronized EfunSDK getInstance() {
		if (sInstance == null) {
			sInstance = new com.talnora.sdk.entrance.impl.EfunSDKImpl();
		}
		return sInstance;
	}

	public abstract void efunChannelType(Context c, EfunChannelType chaType);

	public abstract void efunAds(Activity act);

	public abstract void efunLogin(Context context, EfunLoginEntity entity);

	public abstract void efunLogout(Context context, EfunLogoutEntity entity);

	public abstract void efunPay(Context context, EfunPayEntity entity);

	public abstract void efunShare(Context context, EfunShareEntity entity);

	public abstract void efunInvitation(Context context, EfunInvitationEntity entity);

	public abstract void efunTrackingEvent(Context context, EfunTrackingEventEntity trackingEventEntity);

	public abstract void efunPlatformByStatu(Context context, EfunPlatformEntity statuEntity);

	public abstract void efunAdsWall(Context context, EfunAdsWallEntity adsWallEntity);

	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public abstract void onDestroy(Activity activity);
}
