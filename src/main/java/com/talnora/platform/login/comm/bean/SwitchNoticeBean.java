/*
 * Immutable copy of a switch answer's notice object, read once in the constructor, so later edits
 * to that JSON object don't reach it.
 */
package com.talnora.platform.login.comm.bean;

import org.json.JSONObject;

/**
 * The "notice" switch: its code ("1000" opens the notice wall; the answer's code when the notice
 * has none) and the wall's page URLs.
 */
public class SwitchNoticeBean {

	private final String code;
	private final String payUrl;
	private final String snsUrl;
	private final String consultUrl;
	private final String serviceUrl;
	private final String gameUrl;

	/**
	 * notice must be non-null; a null one throws NullPointerException at the first optString.
	 */
	public SwitchNoticeBean(JSONObject notice, String answerCode) {
		// A notice without its own code takes answerCode: notice {} with answerCode "1000" yields
		// code "1000".
		code = notice.optString("code", answerCode);
		// Missing URL keys become empty strings rather than null.
		payUrl = notice.optString("payUrl");
		snsUrl = notice.optString("snsUrl");
		consultUrl = notice.optString("consultUrl");
		serviceUrl = notice.optString("serviceUrl");
		gameUrl = notice.optString("gameUrl");
	}

	public String getCode() {
		return code;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public String getSnsUrl() {
		return snsUrl;
	}

	public String getConsultUrl() {
		return consultUrl;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public String getGameUrl() {
		return gameUrl;
	}

	@Override
	public String toString() {
		return "SwitchNoticeBean{code=" + code + ", payUrl=" + payUrl + ", snsUrl=" + snsUrl + ", consultUrl="
				+ consultUrl + ", serviceUrl=" + serviceUrl + ", gameUrl=" + gameUrl + "}";
	}
}
