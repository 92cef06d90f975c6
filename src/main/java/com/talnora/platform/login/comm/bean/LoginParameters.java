/*
 * Plain mutable holder for the fields of a login answer, filled through setters and read through
 * getters without checks. Unset strings read as null and unset numbers as 0.
 */
package com.talnora.platform.login.comm.bean;

/**
 * A login server's answer: code, message, userid, timestamp and sign.
 */
public class LoginParameters {

	private String code;
	private String message;
	private long userId;
	private long timestamp;
	private String sign;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
