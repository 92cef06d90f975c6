/*
 * Mutable invitation request holding the invitation type plus user, role, server and role name
 * values, each through an unchecked getter and setter pair. Its callback is inherited from
 * EfunCallBackEntity. Every field reads as null until set.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.entrance.constant.EfunInvitationType;

public class EfunInvitationEntity extends EfunCallBackEntity {

	/**
	 * Selects which EfunInvitationType the request is for; null until set.
	 */
	private EfunInvitationType invitationType;
	private String userId;
	private String roleId;
	private String serverCode;
	private String roleName;

	public EfunInvitationType getInvitationType() {
		return invitationType;
	}

	public void setInvitationType(EfunInvitationType invitationType) {
		this.invitationType = invitationType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getServerCode() {
		return serverCode;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
