package com.talnora.os.util;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.platform.login.comm.bean.LoginParameters;

import org.json.JSONObject;

public class EfunHelper {

	/** Parses a login answer; null for empty or invalid text. */
	public static LoginParameters StrToLoginParameters(String json) {
		// Empty text throws JSONException and null text also throws. Both are caught, so the
		// caller gets null.
		try {
			JSONObject answer = new JSONObject(json);
			LoginParameters params = new LoginParameters();
			// Missing keys do not fail: a missing string becomes "" and a missing userid or
			// timestamp becomes 0.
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

	/** Keeps the account name of the last account login. */
	public static void saveUserName(Context context, String userName) {
		// There is one stored name, so each save replaces the last.
		EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_SHOW_USERNAME", userName);
	}

	/** The given name, or the stored one when it is empty. */
	public static String getUserName(Context context, String userName) {
		// A null or empty name falls back to the stored one, which may itself be absent.
		return TextUtils.isEmpty(userName) ? EfunDatabase.getSimpleString(context, "Efun.db", "LOGIN_SHOW_USERNAME") : userName;
	}
}
