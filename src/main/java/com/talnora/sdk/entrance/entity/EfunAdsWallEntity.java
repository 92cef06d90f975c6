/*
 * Ads wall request with an inherited callback and a callBeforeLogin flag, false by default.
 */
package com.talnora.sdk.entrance.entity;

public class EfunAdsWallEntity extends EfunCallBackEntity {

	private boolean callBeforeLogin;

	public boolean isCallBeforeLogin() {
		return callBeforeLogin;
	}
}
