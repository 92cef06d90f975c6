/*
 * Posts the shared form to the rewards path and writes the answer straight into the Rewards object
 * of FullFriends that the screen reads.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;

import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.Reward;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the user's invite count and the invite-count tiers into the rewards of FullFriends. */
public class GetRewardsCmd extends InviteCmd {

	/**
	 * The object the screen shows, so the answer needs no copying back.
	 */
	private final FullFriends.Rewards rewards;

	public GetRewardsCmd(Context context, FullFriends fullFriends) {
		super(context, fullFriends, "invite/rewards");
		rewards = fullFriends.getRewards();
	}

	@Override
	protected void answer(JSONObject json) {
		JSONArray list = json.optJSONArray("rewards");
		// Only code "1000" with a rewards array counts; otherwise the old count and tiers stay.
		if (!"1000".equals(json.optString("code")) || list == null) {
			return;
		}
		rewards.setInviteCount(json.optInt("inviteCount"));
		// Cleared before filling, so a repeated load does not duplicate tiers.
		rewards.getDefaultRewardlist().clear();
		for (int i = 0; i < list.length(); i++) {
			rewards.getDefaultRewardlist().add(new Reward(list.optJSONObject(i)));
		}
	}
}
