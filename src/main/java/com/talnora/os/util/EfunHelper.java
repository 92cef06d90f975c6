package com.talnora.os.util;

import com.talnora.platform.login.comm.bean.LoginParameters;

import org.json.JSONObject;

public class EfunHelper {

	/** Parses a login answer; null for empty or invalid text. */
	public static LoginParameters StrToLoginParameters(String json) {
		try {
			JSONObject answer = new JSONObject(json);
			LoginParameters params = new LoginParameters();
			params.setCode(answer.optString("code"));
			params.setMessage(answer.optString("message"));
			params.setUserId(answer.optLong("userid"));
			params.setTimestamp(answer.optLong("timestamp"));
			params.setSign(answer.optString("sign"));
			return params;
		} catch (Exception e) {
			return null;
		}
	}
}
