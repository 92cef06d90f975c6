package com.talnora.invite.entity;

import org.json.JSONObject;

/** One invite-count tier of the invite rewards, as the invite server gives it. */
public class Reward {

	private int rewardCount;
	private boolean receiveState;
	private String rewardContent;
	private String rewardCondition;
	/**
	 * Named as the key is in the server's answer.
	 */
	private String seria;

	public Reward(JSONObject json) {
		// A missing key gives 0, false or "", so a tier still builds.
		rewardCount = json.optInt("rewardCount");
		receiveState = json.optBoolean("receiveState");
		rewardContent = json.optString("rewardContent");
		rewardCondition = json.optString("rewardCondition");
		seria = json.optString("seria");
	}

	/** The invites needed. */
	public int getRewardCount() {
		return rewardCount;
	}

	/** True once claimed. */
	public boolean isReceiveState() {
		return receiveState;
	}

	public String getRewardContent() {
		return rewardContent;
	}

	public String getRewardCondition() {
		return rewardCondition;
	}

	/** The serial code to copy. */
	public String getSeria() {
		return seria;
	}
}
