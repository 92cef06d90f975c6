/*
 * Joins the submit list's fbids into the form as one field and replaces the shared activityCode
 * with its own setting, then keeps the parsed answer for the getter.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.response.InviteSucceedResponse;

import org.json.JSONObject;

/** Tells the invite server which friends were invited; the ids are taken when it is built. */
public class SubmitInviteListCmd extends InviteCmd {

	private InviteSucceedResponse inviteSucceedResponse;

	public SubmitInviteListCmd(Context context, FullFriends fullFriends) {
		super(context, fullFriends, "invite/submitList");
		StringBuilder fbids = new StringBuilder();
		for (FacebookFriend friend : fullFriends.getInvitableFriends().getSubmitList()) {
			// No comma before the first id: friends 11 and 22 give "11,22"; an empty list sends
			// "".
			fbids.append(fbids.length() == 0 ? "" : ",").append(friend.getFbid());
		}
		form.put("fbids", fbids.toString());
		// Put overwrites the activityCode InviteCmd already stored.
		form.put("activityCode", EfunResourceUtil.findStringByName(context, "efun_invite_cmd_invite_activitycode"));
	}

	@Override
	protected void answer(JSONObject json) {
		inviteSucceedResponse = new InviteSucceedResponse(json);
	}

	/**
	 * Null until execute runs; afterwards always set.
	 */
	public InviteSucceedResponse getInviteSucceedResponse() {
		return inviteSucceedResponse;
	}
}
