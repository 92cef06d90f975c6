/*
 * Posts an account name and password to login/user, sending the password as its MD5 and the
 * platform fixed to "android".
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.platform.login.comm.constant.HttpParamsKey;

/**
 * Account and password login; the password goes as its MD5.
 */
public class EfunUserLoginCmd extends EfunBaseCmd {

	public EfunUserLoginCmd(Context ctx, String username, String pwd, String advertisersName, String partnerName) {
		// The name is also the account that the base command puts into the signature.
		super(ctx, "login/user", username);
		params.put(HttpParamsKey.loginName, username);
		params.put(HttpParamsKey.loginPwd, EfunStringUtil.toMd5(pwd, false));
		params.put(HttpParamsKey.advertiser, advertisersName);
		params.put(HttpParamsKey.partner, partnerName);
		params.put(HttpParamsKey.platForm, "android");
	}
}
