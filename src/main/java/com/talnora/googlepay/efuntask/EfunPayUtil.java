package com.talnora.googlepay.efuntask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.googlepay.bean.WebOrderBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Opens the official-site ("GW") web pay page for an order. */
public class EfunPayUtil {

	/** The pay server's path of the web pay page. */
	private static final String GW_WALLET_PATH = "pay/web";

	/**
	 * Puts the page URL, the pay server (the fetched dynamic URL, else the setting) with the order
	 * as query, into payPage's "activityUrl" and starts it.
	 */
	public static void startGWWallet(Context context, WebOrderBean orderBean, Intent payPage) {
		UrlBean urlBean = EfunDynamicUrl.getUrlBean(context);
		// The fetched dynamic URL wins when it is present and not empty; otherwise the resource
		// string is used. The path is appended directly, so the base must end with "/".
		String base = urlBean == null || TextUtils.isEmpty(urlBean.getEfunPayPreferredUrl())
				? EfunResourceUtil.findStringByName(context, "efunPayPreferredUrl") : urlBean.getEfunPayPreferredUrl();
		// The array holds name and value pairs in turn. The loop reads two at a time, so its
		// length must stay even.
		String[] query = {"userId", orderBean.getUserId(), "creditId", orderBean.getCreditId(),
				"serverCode", orderBean.getServerCode(), "efunRole", orderBean.getEfunRole(),
				"efunLevel", orderBean.getEfunLevel(), "payFrom", orderBean.getPayFrom(),
				"remark", orderBean.getRemark(), "language", orderBean.getLanguage(),
				"gameCode", EfunResConfiguration.getGameCode(context)};
		StringBuilder url = new StringBuilder(base).append(GW_WALLET_PATH);
		for (int i = 0; i < query.length; i += 2) {
			// The first pair opens the query with "?" and the rest join with "&". Only the values
			// are URL-encoded, not the names.
			url.append(i == 0 ? '?' : '&').append(query[i]).append('=').append(encode(query[i + 1]));
		}
		EfunLogUtil.logI("GW wallet: " + url);
		payPage.putExtra("activityUrl", url.toString());
		if (!(context instanceof Activity)) {
			// Starting an activity from a context that is not an Activity needs a new task.
			payPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(payPage);
	}

	private static String encode(String value) {
		try {
			// A null field is sent as an empty value rather than as "null".
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this is not expected to be reached.
			throw new IllegalStateException(e);
		}
	}
}
