package com.talnora.app.support.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunResourceUtil;

/** Region-prefixed settings and the device's profile-gift flag. */
public class CommonUtil {

	/** The string "<prefix>_<name>", else "<name>", else ""; never null. */
	public static String addPrefixStringByName(Context context, String name, String prefix) {
		// With no prefix the prefixed lookup is skipped; an empty prefixed string falls back to
		// the plain name.
		String value = TextUtils.isEmpty(prefix) ? "" : EfunResourceUtil.findStringByName(context, prefix + "_" + name);
		return TextUtils.isEmpty(value) ? EfunResourceUtil.findStringByName(context, name) : value;
	}

	/** True while the profile-completion gift is still offered on this device. */
	public static boolean checkMemberGiftStatue(Context context) {
		// The flag defaults to false, so the gift is offered until MEMBER_GIFT_CLOSED is stored as
		// true.
		return !context.getSharedPreferences("platform.db", Context.MODE_PRIVATE).getBoolean("MEMBER_GIFT_CLOSED", false);
	}
}
