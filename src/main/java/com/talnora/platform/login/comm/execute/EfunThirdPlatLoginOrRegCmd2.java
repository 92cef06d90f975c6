package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.constant.HttpParamsKey;

/**
 * Login, or registration on first sight, by a device id ("mac") or a third-party user id ("fb",
 * "google", "twitter", "vk").
 */
public class EfunThirdPlatLoginOrRegCmd2 extends EfunBaseCmd {

	public EfunThirdPlatLoginOrRegCmd2(Context ctx, String userName, String advertisersName, String partnerName,
			String appPlatform, String platform, String businessids) {
		// The device or third-party id is the signed account value. The appPlatform argument fills
		// platForm, which is a different field from the common appPlatform.
		super(ctx, "login/third", userName);
		params.put(HttpParamsKey.loginid, userName);
		params.put(HttpParamsKey.thirdPlate, platform);
		params.put(HttpParamsKey.platForm, appPlatform);
		params.put(HttpParamsKey.advertiser, advertisersName);
		params.put(HttpParamsKey.partner, partnerName);
		params.put(HttpParamsKey.params, businessids);
	}
}
