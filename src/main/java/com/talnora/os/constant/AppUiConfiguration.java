/*
 * Static lookups, each reading a string resource by name on every call.
 */
package com.talnora.os.constant;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/** Pay-channel settings read from the string resources. */
public class AppUiConfiguration {

	public static boolean getChannelEnable(Context context) {
		// Only Y, in either case, turns the channel on; any other or absent value gives false.
		return "Y".equalsIgnoreCase(EfunResourceUtil.findStringByName(context, "efunChannelEnable"));
	}

	public static String getChannelPayFrom(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunChannelPayForm");
	}
}
