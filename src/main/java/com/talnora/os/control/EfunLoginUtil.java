package com.talnora.os.control;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * The order of the third-party login buttons (null = off). No login-switch record is fetched or
 * stored, so getLoginBean is null and setDefaultLogin's orders apply.
 */
public class EfunLoginUtil {
	private static EfunLoginUtil instance;

	public Integer fbOrder, googleOrder, twitterOrder, vkOrder;
	public String isValuation;

	/**
	 * Not synchronized; the first call is expected from one thread.
	 */
	public static EfunLoginUtil getInstall() {
		if (instance == null) {
			instance = new EfunLoginUtil();
		}
		return instance;
	}

	/** Applies a stored login switch; there is none to apply. */
	public void initLoginSwitch(Context context) {
		// getLoginBean always returns null, so isValuation is never set here.
		if (getLoginBean(context) != null) {
			isValuation = "Y";
		}
	}

	/** The stored login-switch record, or null. */
	public String getLoginBean(Context context) {
		return null;
	}

	/** Facebook 1, Google 2, Twitter 3 and VK 5 when their keys are set. */
	public void setDefaultLogin(Context context) {
		// Facebook and Google are always on. Twitter and VK only when their key strings are
		// non-empty. Order 4 is never given.
		fbOrder = 1;
		googleOrder = 2;
		// Orders are only set, never cleared, so a later call keeps an order whose key has since
		// gone.
		if (!TextUtils.isEmpty(EfunResourceUtil.findStringByName(context, "twitter_API_KEY"))) {
			twitterOrder = 3;
		}
		if (!TextUtils.isEmpty(EfunResourceUtil.findStringByName(context, "efun_vk_app_id"))) {
			vkOrder = 5;
		}
	}

	/**
	 * The arguments are unused. Until setDefaultLogin runs, this and the checks below return
	 * false.
	 */
	public boolean isTwitterLogin(String appPlatform, String version, String packageName) {
		return twitterOrder != null;
	}

	public boolean isGoogleLogin(String appPlatform, String version, String packageName) {
		return googleOrder != null;
	}

	public boolean isVKLogin(String appPlatform, String version, String packageName) {
		return vkOrder != null;
	}

	public boolean isFbLoginOpen(String appPlatform, String version, String packageName) {
		return fbOrder != null;
	}
}
