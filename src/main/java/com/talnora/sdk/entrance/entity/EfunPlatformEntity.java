/*
 * Role, server and user details plus an int status, given to EfunSDKData.efunPlatformByStatu and
 * efunShowPlatform. Unlike EfunPayEntity, it extends nothing.
 */
package com.talnora.sdk.entrance.entity;

public class EfunPlatformEntity {

	private String creditId;
	private String roleId;
	private String roleLevel;
	private String roleName;
	private String serverCode;
	private String userId;
	/**
	 * Plain int that is 0 until setPlatformStatu is called; nothing here checks its range.
	 */
	private int platformStatu;
	private String remark;

	public String getCreditId() {
		return creditId;
	}

	public void setCreditId(String creditId) {
		this.creditId = creditId;
	}

	public String getRoleId() {
		return roleId;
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

	public String getServerCode() {
		return serverCode;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getPlatformStatu() {
		return platformStatu;
	}

	public void setPlatformStatu(int platformStatu) {
		this.platformStatu = platformStatu;
	}

	public String getRemark() {
		return remark;
	}
}
