package com.talnora.invite.task.cmd;

import android.content.Context;

import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.response.getFacebookIdResponse;

import org.json.JSONObject;

/** Asks for the ids of (up to three) friends who paid in the shown cycle. */
public class GetFacebookIdCmd extends InviteCmd {

	private getFacebookIdResponse facebookIdResponse;

	public GetFacebookIdCmd(Context context, FullFriends fullFriends) {
		// Only the common form is sent.
		super(context, fullFriends, "invite/payFriendIds");
	}

	@Override
	protected void answer(JSONObject json) {
		facebookIdResponse = new getFacebookIdResponse(json);
	}

	/**
	 * Null before execute. After that it is set even when the request failed, with code "".
	 */
	public getFacebookIdResponse getFacebookIdResponse() {
		return facebookIdResponse;
	}
}
