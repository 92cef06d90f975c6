/*
 * Holds only the address that EfunSDKData.efunOpenWebPage is given.
 */
package com.talnora.sdk.entrance.entity;

public class EfunWebPageEntity {

	private String webUrl;

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
