/*
 * Four string fields with getters and setters and nothing computed; timestamp and sign are held as
 * text exactly as set.
 */
package com.talnora.web.ads.bean;

/** The login fields that the notice wall's pages get as query. */
public class URLBean {

	private String gameCode;
	private String userid;
	private String timestamp;
	/**
	 * Stored as given; nothing here computes or checks it.
	 */
	private String sign;

	public String getGameCode() {
		return gameCode;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
