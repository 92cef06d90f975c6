/*
 * Posts only the shared form to the friend-pay path and keeps the parsed answer for the getter.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;

import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.response.GetFBFriendPayResponse;

import org.json.JSONObject;

/** Asks for the friends' purchase progress of the shown cycle. */
public class GetFBfriendPayCmd extends InviteCmd {

	private GetFBFriendPayResponse fbFriendPayResponse;

	public GetFBfriendPayCmd(Context context, FullFriends fullFriends) {
		super(context, fullFriends, "invite/friendPay");
	}

	@Override
	protected void answer(JSONObject json) {
		fbFriendPayResponse = new GetFBFriendPayResponse(json);
	}

	/**
	 * Null until execute runs; afterwards always set.
	 */
	public GetFBFriendPayResponse getFBFriendPayResponse() {
		return fbFriendPayResponse;
	}
}
