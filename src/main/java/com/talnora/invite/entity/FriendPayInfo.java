package com.talnora.invite.entity;

import org.json.JSONObject;

/** One tier of the friends' pay rewards: the friends' purchase total it needs. */
public class FriendPayInfo {

	private int quantityCount;

	public FriendPayInfo(JSONObject json) {
		// Gives 0 when the key is missing or not a number.
		quantityCount = json.optInt("quantityCount");
	}

	public int getQuantityCount() {
		return quantityCount;
	}
}
