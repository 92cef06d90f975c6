package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.platform.login.comm.constant.HttpParamsKey;

/** Changes an account's password; the old and the new one go as their MD5. */
public class EfunChangePwdCmd extends EfunBaseCmd {

	public EfunChangePwdCmd(Context ctx, String username, String oldPwd, String newPwd) {
		// The username is also the signed account value.
		super(ctx, "login/password", username);
		params.put(HttpParamsKey.loginName, username);
		// Only the MD5 of each password is sent. The second toMd5 argument is the same as in the
		// other commands.
		params.put(HttpParamsKey.loginPwd, EfunStringUtil.toMd5(oldPwd, false));
		params.put(HttpParamsKey.newPwd, EfunStringUtil.toMd5(newPwd, false));
	}
}
