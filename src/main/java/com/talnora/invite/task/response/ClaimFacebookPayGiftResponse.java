package com.talnora.invite.task.response;

import org.json.JSONObject;

/** The invite server's answer to a reward claim: the serial code of the gift on success. */
public class ClaimFacebookPayGiftResponse {

	private final String code;
	private final String message;
	private final String serialCode;

	public ClaimFacebookPayGiftResponse(JSONObject json) {
		// A missing key reads as "", so no getter returns null.
		code = json.optString("code");
		message = json.optString("message");
		serialCode = json.optString("serialCode");
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getSerialCode() {
		return serialCode;
	}
}
