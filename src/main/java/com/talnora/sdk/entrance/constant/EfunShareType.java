/*
 * The share types, four constants in declaration order.
 */
package com.talnora.sdk.entrance.constant;

public enum EfunShareType {
	EFUN_SHARE_FACEBOOK, EFUN_SHARE_TWITTER, EFUN_SHARE_VK, EFUN_SHARE_LINE
}
