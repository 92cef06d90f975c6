/*
 * Carries the payer and origin fields that EfunPayUtil.startGWWallet reads one by one into the web
 * pay page's query, in the order userId, creditId, serverCode, efunRole, efunLevel, payFrom,
 * remark, language. The class has only getters and setters and checks nothing, and a field left
 * null is sent as an empty value.
 */
package com.talnora.googlepay.bean;

/**
 * The order of the official-site web pay page: who pays and where from; the page chooses the
 * amount.
 */
public class WebOrderBean {

	/**
	 * Every field is a string and starts null until its setter is called.
	 */
	private String userId;
	private String creditId;
	private String serverCode;
	private String efunRole;
	private String efunLevel;
	private String payFrom;
	private String remark;
	private String language;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCreditId() {
		return creditId;
	}

	public void setCreditId(String creditId) {
		this.creditId = creditId;
	}

	public String getServerCode() {
		return serverCode;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

	public String getEfunRole() {
		return efunRole;
	}

	public void setEfunRole(String efunRole) {
		this.efunRole = efunRole;
	}

	public String getEfunLevel() {
		return efunLevel;
	}

	public void setEfunLevel(String efunLevel) {
		this.efunLevel = efunLevel;
	}

	public String getPayFrom() {
		return payFrom;
	}

	public void setPayFrom(String payFrom) {
		this.payFrom = payFrom;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
