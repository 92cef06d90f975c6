/*
 * Channel choices, currently the single constant CHANNEL_GOOGLE.
 */
package com.talnora.sdk.entrance.constant;

public enum EfunChannelType {
	CHANNEL_GOOGLE
}
