/*
 * The invitation types that an EfunInvitationEntity can carry.
 */
package com.talnora.sdk.entrance.constant;

public enum EfunInvitationType {
	EFUN_INVITE_FACEBOOK, EFUN_INVITE_VK
}
