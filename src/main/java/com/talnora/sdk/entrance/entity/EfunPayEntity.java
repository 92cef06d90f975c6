/*
 * Holds one payment's purchase, role and server details as plain strings, plus an EfunPayType.
 * SDKDataManager.submit copies most of these into the form it posts to the pay server. Amounts
 * stay text, so nothing here parses them or checks their range.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.entrance.constant.EfunPayType;

public class EfunPayEntity extends EfunCallBackEntity {

	private String creditId;
	/**
	 * Kept as text and posted unchanged as payMoney, so a value such as "9.99" is never checked to
	 * be a number here.
	 */
	private String payMoney;
	private String payStone;
	/**
	 * SDKDataManager posts this as String.valueOf(payType), so a type that was never set is sent
	 * as the text "null".
	 */
	private EfunPayType payType;
	private String productId;
	private String remark;
	private String roleId;
	private String roleLevel;
	/**
	 * roleName is not among the fields that SDKDataManager.submit reads.
	 */
	private String roleName;
	private String userId;
	private String serverCode;
	private String serverName;

	public String getCreditId() {
		return creditId;
	}

	public void setCreditId(String creditId) {
		this.creditId = creditId;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getPayStone() {
		return payStone;
	}

	public void setPayStone(String payStone) {
		this.payStone = payStone;
	}

	public EfunPayType getPayType() {
		return payType;
	}

	public void setPayType(EfunPayType payType) {
		this.payType = payType;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getServerCode() {
		return serverCode;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
