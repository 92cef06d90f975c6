package com.talnora.invite.task.response;

import org.json.JSONObject;

/** The invite server's answer naming the friends who paid: comma-separated ids, maybe "". */
public class getFacebookIdResponse {

	private final String code;
	private final String message;
	private final String facebookid;

	/**
	 * A missing facebookid reads as "", the same value as an empty list of payers.
	 */
	public getFacebookIdResponse(JSONObject json) {
		code = json.optString("code");
		message = json.optString("message");
		facebookid = json.optString("facebookid");
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getFacebookid() {
		return facebookid;
	}
}
