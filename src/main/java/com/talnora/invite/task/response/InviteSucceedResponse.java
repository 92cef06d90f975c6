package com.talnora.invite.task.response;

import org.json.JSONObject;

/** The invite server's answer to a submitted invite list. */
public class InviteSucceedResponse {

	private final String code;
	private final String message;
	private final int invitedCount;

	/**
	 * Absent fields read as "" for the strings and 0 for invitedCount, so 0 can mean no invites or
	 * no field.
	 */
	public InviteSucceedResponse(JSONObject json) {
		code = json.optString("code");
		message = json.optString("message");
		invitedCount = json.optInt("invitedCount");
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	/** The user's invite total after the submit. */
	public int getInvitedCount() {
		return invitedCount;
	}
}
