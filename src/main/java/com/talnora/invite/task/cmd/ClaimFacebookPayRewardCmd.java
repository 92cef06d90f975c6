/*
 * Posts only the shared form, with no extra fields, to the pay-reward claim path, and keeps the
 * parsed answer for the getter.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;

import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.response.ClaimFacebookPayGiftResponse;

import org.json.JSONObject;

/** Claims the reward of the finished cycle of friends' purchases. */
public class ClaimFacebookPayRewardCmd extends InviteCmd {

	private ClaimFacebookPayGiftResponse claimFacebookPayGiftResponse;

	public ClaimFacebookPayRewardCmd(Context context, FullFriends fullFriends) {
		super(context, fullFriends, "invite/claimPayReward");
	}

	@Override
	protected void answer(JSONObject json) {
		claimFacebookPayGiftResponse = new ClaimFacebookPayGiftResponse(json);
	}

	/**
	 * Null until execute runs; afterwards set, since InviteCmd always passes a JSON object to
	 * answer.
	 */
	public ClaimFacebookPayGiftResponse getClaimFacebookPayGiftResponse() {
		return claimFacebookPayGiftResponse;
	}
}
