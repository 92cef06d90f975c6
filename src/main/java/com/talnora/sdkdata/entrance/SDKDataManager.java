/*
 * getInstance hands out one lazily built instance. submitPay and submitThirdPay both lead into
 * submit. That method flattens an EfunPayEntity, a code, a message and a platform name into a
 * string form and resolves a preferred and a spare address. It then gives the post to
 * EfunCommandExecute, which runs it in the background.
 */
package com.talnora.sdkdata.entrance;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.googlepay.bean.EfunWalletBean;
import com.talnora.platform.login.comm.constant.HttpParamsKey;
import com.talnora.sdk.entrance.entity.EfunPayEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports each pay result, Google's or a third-party provider's, failures included, to the pay
 * server (the dynamic pay URLs, else the settings efunPayPreferredUrl and efunPaySpareUrl) in the
 * background; the answer is only logged.
 */
public class SDKDataManager {

	/**
	 * Built on the first getInstance call; this is the class's only field.
	 */
	private static SDKDataManager instance;

	/**
	 * Synchronized, so two threads racing on first use still get one instance.
	 */
	public static synchronized SDKDataManager getInstance() {
		if (instance == null) {
			instance = new SDKDataManager();
		}
		return instance;
	}

	/** The purchase state is the code: 100000 paid, any other unpaid. */
	public void submitPay(Context context, EfunPayEntity entity, EfunWalletBean bean) {
		// The purchase state becomes the code and the bean's toString becomes the message. A null
		// bean throws at getPurchaseState, before anything is queued.
		submit(context, "sdkdata/pay", entity, String.valueOf(bean.getPurchaseState()), String.valueOf(bean), "google");
	}

	public void submitThirdPay(Context context, EfunPayEntity entity, String code, String msg, String platform) {
		submit(context, "sdkdata/thirdPay", entity, code, msg, platform);
	}

	private void submit(Context context, final String path, EfunPayEntity entity, String code, String msg,
			String platform) {
		// Final, so the anonymous command below can read it; the map is fully built before being
		// handed over.
		final Map<String, String> form = new HashMap<String, String>();
		form.put(HttpParamsKey.gameCode, EfunResConfiguration.getGameCode(context));
		form.put("userId", entity.getUserId());
		form.put("creditId", entity.getCreditId());
		form.put("serverCode", entity.getServerCode());
		form.put("roleLevel", entity.getRoleLevel());
		form.put("remark", entity.getRemark());
		form.put("payMoney", entity.getPayMoney());
		form.put("payStone", entity.getPayStone());
		form.put("productId", entity.getProductId());
		// String.valueOf turns a null payType into the text "null", while the other getters may
		// put actual nulls in the map.
		form.put("payType", String.valueOf(entity.getPayType()));
		form.put(HttpParamsKey.code, code);
		form.put("msg", msg);
		form.put("platform", platform);
		// Taken when the form is built, not when it is sent, because the command may run later.
		form.put(HttpParamsKey.timestamp, String.valueOf(System.currentTimeMillis()));
		UrlBean urls = EfunDynamicUrl.getUrlBean(context);
		// Each address falls back on its own: for example, a dynamic preferred URL with no spare
		// one uses the setting efunPaySpareUrl for the spare only.
		final String preferred = url(context, urls == null ? null : urls.getEfunPayPreferredUrl(), "efunPayPreferredUrl", path);
		final String spare = url(context, urls == null ? null : urls.getEfunPaySpareUrl(), "efunPaySpareUrl", path);
		EfunCommandExecute.getInstance().asynExecute(context, new EfunCommand() {
			@Override
			public void execute() throws Exception {
				// Runs off the caller's thread, so the response is only logged and never reaches
				// submit's caller.
				setResponse(post(form, preferred, spare));
				EfunLogUtil.logI("submitted " + path + ": " + getResponse());
			}
		});
	}

	/**
	 * Joins base and path with exactly one slash: base "pay" or "pay/" with path "sdkdata/pay"
	 * both give "pay/sdkdata/pay". Returns null when both the given base and the named string
	 * resource are empty.
	 */
	private static String url(Context context, String base, String setting, String path) {
		if (TextUtils.isEmpty(base)) {
			base = EfunResourceUtil.findStringByName(context, setting);
		}
		return TextUtils.isEmpty(base) ? null : base + (base.endsWith("/") ? "" : "/") + path;
	}
}
