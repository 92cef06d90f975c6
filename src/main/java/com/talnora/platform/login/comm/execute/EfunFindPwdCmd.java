package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.constant.HttpParamsKey;

/** Asks for a forgotten password, with the email bound to the account. */
public class EfunFindPwdCmd extends EfunBaseCmd {

	public EfunFindPwdCmd(Context ctx, String username, String email) {
		// The signature covers the username. The email is sent unchanged.
		super(ctx, "login/retrieve", username);
		params.put(HttpParamsKey.loginName, username);
		params.put(HttpParamsKey.email, email);
	}
}
