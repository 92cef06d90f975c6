/*
 * Adds the tier's invite count to the shared form as rewardCount and posts it to the claim path.
 * The answer is parsed into giftResponse, a public field read after the callback.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;

import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.response.ClaimFacebookPayGiftResponse;

import org.json.JSONObject;

/** Claims the invite-count tier that FullFriends names as its default reward. */
public class ClaimDefaultRewardCmd extends InviteCmd {

	public ClaimFacebookPayGiftResponse giftResponse;

	public ClaimDefaultRewardCmd(Context context, FullFriends fullFriends) {
		super(context, fullFriends, "invite/claimReward");
		// For a tier needing 5 invites this sends "5".
		form.put("rewardCount", String.valueOf(fullFriends.getDefaultReward().getRewardCount()));
	}

	@Override
	protected void answer(JSONObject json) {
		giftResponse = new ClaimFacebookPayGiftResponse(json);
	}
}
