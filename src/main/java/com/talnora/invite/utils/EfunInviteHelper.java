package com.talnora.invite.utils;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/** The invite settings. */
public class EfunInviteHelper {

	/** The rank activity code (setting efun_invite_cmd_rank_activitycode); "" when absent. */
	public static String getActivityCodeRank(Context context) {
		// Read by name from the app's string resources, so each app sets it in its own resources.
		return EfunResourceUtil.findStringByName(context, "efun_invite_cmd_rank_activitycode");
	}
}
