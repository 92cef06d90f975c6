package com.talnora.core.task.command.impl;

import android.content.Context;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.platform.login.comm.constant.HttpParamsKey;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Asks the dynamic-URL server (preferred, then spare, each URL as given) for the game's server
 * URLs and keeps a successful answer in "Efun.db", where EfunDynamicUrl.getUrlBean reads it.
 */
public class EfunDynamicUrlCmd extends EfunCommand {

	private final Context context;
	private final String gameCode;
	private final String preferredUrl;
	private final String spareUrl;
	private UrlBean result;

	public EfunDynamicUrlCmd(Context context, String gameCode, String preferredUrl, String spareUrl) {
		this.context = context;
		this.gameCode = gameCode;
		this.preferredUrl = preferredUrl;
		this.spareUrl = spareUrl;
	}

	@Override
	public void execute() throws Exception {
		String response = post(Collections.singletonMap(HttpParamsKey.gameCode, gameCode), preferredUrl, spareUrl);
		setResponse(response);
		// A null response means no server answered. An answer that is not JSON throws here, and
		// the executor logs it.
		JSONObject json = response == null ? null : new JSONObject(response);
		// Only code "1000" counts as success; any other answer is kept as the response but neither
		// saved nor parsed.
		if (json != null && "1000".equals(json.optString("code"))) {
			// Saved raw, so getUrlBean later rebuilds the same UrlBean from it.
			EfunDatabase.saveSimpleInfo(context, "Efun.db", "EFUN_DYNAMIC_URL", response);
			result = new UrlBean(json);
		}
	}

	/** The fetched URLs, or null when the fetch failed. */
	public UrlBean getResult() {
		return result;
	}
}
