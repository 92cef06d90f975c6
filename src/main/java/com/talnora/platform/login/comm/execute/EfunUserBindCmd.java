package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.platform.login.comm.constant.HttpParamsKey;

/**
 * Binds a new account (name, password as its MD5, email) to the user of a device id ("mac") or a
 * third-party user id ("fb", "google", "twitter", "vk").
 */
public class EfunUserBindCmd extends EfunBaseCmd {

	public EfunUserBindCmd(Context ctx, String username, String pwd, String email, String loginId, String platform) {
		// The signature covers the new account name, not loginId.
		super(ctx, "login/bind", username);
		params.put(HttpParamsKey.loginName, username);
		params.put(HttpParamsKey.loginPwd, EfunStringUtil.toMd5(pwd, false));
		params.put(HttpParamsKey.email, email);
		params.put(HttpParamsKey.loginid, loginId);
		params.put(HttpParamsKey.thirdPlate, platform);
	}
}
