/*
 * Looks up each setting by string-resource name in the app's package through EfunResourceUtil, so
 * a game sets them in its own resources rather than in code; nothing is cached, and every call
 * reads again.
 */
package com.talnora.core.res;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * The SDK settings, each read from its string resource; an absent one reads as "".
 */
public class EfunResConfiguration {

	public static String getGameCode(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunGameCode");
	}

	public static String getSDKLanguage(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunLanguage");
	}

	public static String getSDKLanguageLower(Context context) {
		// Lower-cases with the device's default locale, so "ZH_TW" gives "zh_tw".
		return getSDKLanguage(context).toLowerCase();
	}

	public static String getAppKey(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunAppKey");
	}

	public static String getAppPlatform(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunAppPlatform");
	}

	/**
	 * Each preferred setting pairs with a spare one; such a pair suits EfunCommand.post, which
	 * tries URLs in the order given and skips empty ones.
	 */
	public static String getGamePreferredUrl(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunGamePreferredDomainUrl");
	}

	public static String getGameSpareUrl(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunGameSpareDomainUrl");
	}

	public static String getPushServerPreferredUrl(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunPushPreferredUrl");
	}

	public static String getDynamicPreferredUrl(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunDynamicPreUrl");
	}

	public static String getDynamicSpareUrl(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunDynamicSpaUrl");
	}
}
