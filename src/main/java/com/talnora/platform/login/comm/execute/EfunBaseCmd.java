package com.talnora.platform.login.comm.execute;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.platform.login.comm.constant.HttpParamsKey;

import java.util.HashMap;
import java.util.Map;

/**
 * A signed request to the login server: the subclass's form plus the common fields, posted to
 * base + path, the preferred base first, then the spare one. With neither set (no dynamic URLs
 * yet), the bases are the settings efunLoginPreferredUrl and efunLoginSpareUrl.
 */
public abstract class EfunBaseCmd extends EfunCommand {

	protected Context context;
	/**
	 * Subclasses fill this in their constructors. execute adds the common fields afterwards, so
	 * any key shared with them takes the common value.
	 */
	protected final Map<String, String> params = new HashMap<String, String>();
	private final String path;
	private final String account;
	private String preferredUrl;
	private String sparedUrl;
	private String language;
	private String gameCode;
	private String gameShortName;
	private String appPlatform;

	/** The account goes into the signature. */
	protected EfunBaseCmd(Context context, String path, String account) {
		this.context = context;
		this.path = path;
		this.account = account;
	}

	public void setPreferredUrl(String preferredUrl) {
		this.preferredUrl = preferredUrl;
	}

	public void setSparedUrl(String sparedUrl) {
		this.sparedUrl = sparedUrl;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	/** Kept only: the request has no field for it. */
	public void setGameShortName(String gameShortName) {
		this.gameShortName = gameShortName;
	}

	public void setAppPlatform(String appPlatform) {
		this.appPlatform = appPlatform;
	}

	@Override
	public void execute() throws Exception {
		// The same timestamp goes both in the form and in the signature, so the server can rebuild
		// the signature from the form.
		String timestamp = String.valueOf(System.currentTimeMillis());
		params.put(HttpParamsKey.gameCode, gameCode);
		params.put(HttpParamsKey.language, language);
		params.put(HttpParamsKey.appPlatform, appPlatform);
		params.put(HttpParamsKey.timestamp, timestamp);
		// The signature is MD5 of appKey, gameCode, account and timestamp joined in that order.
		// For example, "k", "g", "a" and "123" give MD5("kga123").
		params.put(HttpParamsKey.signature, EfunStringUtil.toMd5(
				EfunResConfiguration.getAppKey(context) + gameCode + account + timestamp, false));
		params.put(HttpParamsKey.mac, EfunLocalUtil.getLocalMacAddress(context));
		params.put(HttpParamsKey.systemVersion, Build.VERSION.RELEASE);
		params.put(HttpParamsKey.deviceType, Build.MODEL);
		// The settings are used only when both bases are empty. If just one is set, the other
		// stays empty and url() turns it into null.
		if (TextUtils.isEmpty(preferredUrl) && TextUtils.isEmpty(sparedUrl)) {
			preferredUrl = EfunResourceUtil.findStringByName(context, "efunLoginPreferredUrl");
			sparedUrl = EfunResourceUtil.findStringByName(context, "efunLoginSpareUrl");
		}
		setResponse(post(params, url(preferredUrl), url(sparedUrl)));
	}

	private String url(String base) {
		// Bases "host" and "host/" both give "host/login/user" for path "login/user". An empty or
		// null base gives null.
		return TextUtils.isEmpty(base) ? null : base + (base.endsWith("/") ? "" : "/") + path;
	}
}
