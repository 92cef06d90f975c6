/*
 * Stand-in for the VK friend-invite module (the VK social service's invite screen, which needs the
 * VK SDK): it logs that the VK invite is unavailable and opens nothing.
 */
package com.talnora.invite.vk.entry;

import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;

public class EfunFBInviteEntry {

	public static void startVKInvite(Context context, String userId, String language, String roleId, String roleName,
			String serverCode, String userName) {
		EfunLogUtil.logI("EfunFBInviteEntry", "VK invite is unavailable (user " + userId + ", role " + roleId + ")");
	}
}
