/*
 * Builds the screen's FullFriends and stores it in InviteActivity's static field, then hands the
 * language and callback to FBControls and starts the activity. The field must be set before
 * starting, since onCreate reads it.
 */
package com.talnora.invite.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.listener.FbInviteFeedCallback;
import com.talnora.invite.utils.FBControls;

/** Opens the Facebook invite screen for one user and role. */
public class EfunFBInviteEntry {

	public static void startFbInvite(Context context, String userId, String language, String roleId, String roleName,
			String serverCode, String userName, FbInviteFeedCallback.EfunFBCallBack callback) {
		// Each call replaces the state of any earlier invite screen.
		InviteActivity.fullFriends = new FullFriends(userId, language, roleId, roleName, serverCode, userName);
		FBControls.instance().setLanguage(language);
		FBControls.instance().setCallBack(callback);
		Intent intent = new Intent(context, InviteActivity.class);
		if (!(context instanceof Activity)) {
			// Starting from a non-Activity context needs the new-task flag, or Android refuses the
			// start.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
