package com.talnora.invite.task.response;

import com.talnora.invite.entity.FriendPayInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends' purchases of the shown cycle: the total, the tiers, whether a finished cycle's reward
 * waits to be claimed, and the time left (days, or hours on the last day).
 */
public class GetFBFriendPayResponse {

	private final String code;
	private final List<FriendPayInfo> friendPayInfos = new ArrayList<FriendPayInfo>();
	private final int promotionSurvey;
	private final boolean isPreviousCycle;
	private final String countDownDay;
	private final int countDown;

	/** Nothing loaded: no tiers, no total. */
	public GetFBFriendPayResponse() {
		// An empty JSONObject makes every opt call fall back: code and countDownDay are "", the
		// numbers 0, isPreviousCycle false and the tier list empty.
		this(new JSONObject());
	}

	public GetFBFriendPayResponse(JSONObject json) {
		code = json.optString("code");
		promotionSurvey = json.optInt("promotionSurvey");
		isPreviousCycle = json.optBoolean("isPreviousCycle");
		countDownDay = json.optString("countDownDay");
		countDown = json.optInt("countDown");
		JSONArray infos = json.optJSONArray("friendPayInfos");
		// A missing or non-array friendPayInfos leaves the list empty. The null check sits in the
		// loop condition.
		for (int i = 0; infos != null && i < infos.length(); i++) {
			friendPayInfos.add(new FriendPayInfo(infos.optJSONObject(i)));
		}
	}

	public String getCode() {
		return code;
	}

	public List<FriendPayInfo> getFriendPayInfos() {
		// The list itself is returned, so changes a caller makes show in this response.
		return friendPayInfos;
	}

	public int getPromotionSurvey() {
		return promotionSurvey;
	}

	public boolean getIsPreviousCycle() {
		return isPreviousCycle;
	}

	public String getCountDownDay() {
		return countDownDay;
	}

	public int getCountDown() {
		return countDown;
	}
}
