/*
 * Reads four URLs, a preferred and a spare for login and for pay, from the JSON object once in the
 * constructor, and the getters return them as read.
 */
package com.talnora.core.beans;

import org.json.JSONObject;

/**
 * The server base URLs that the dynamic-URL server answers; a key missing from its answer reads
 * as "".
 */
public class UrlBean {

	/**
	 * Final, so a bean never changes after parsing; newer URLs arrive as a new bean.
	 */
	private final String efunLoginPreferredUrl;
	private final String efunLoginSpareUrl;
	private final String efunPayPreferredUrl;
	private final String efunPaySpareUrl;

	public UrlBean(JSONObject json) {
		efunLoginPreferredUrl = json.optString("efunLoginPreferredUrl");
		efunLoginSpareUrl = json.optString("efunLoginSpareUrl");
		efunPayPreferredUrl = json.optString("efunPayPreferredUrl");
		efunPaySpareUrl = json.optString("efunPaySpareUrl");
	}

	public String getEfunLoginPreferredUrl() {
		return efunLoginPreferredUrl;
	}

	public String getEfunLoginSpareUrl() {
		return efunLoginSpareUrl;
	}

	public String getEfunPayPreferredUrl() {
		return efunPayPreferredUrl;
	}

	public String getEfunPaySpareUrl() {
		return efunPaySpareUrl;
	}
}
