package com.talnora.sdk.entrance.entity;

import com.talnora.core.callback.EfunCallBack;

/**
 * Holds the callback of an entity that carries one; the SDK casts it back to the type that the
 * caller set.
 */
abstract class EfunCallBackEntity {

	/**
	 * There is one callback per entity, and setting it again replaces the earlier one.
	 */
	private EfunCallBack efunCallBack;

	public EfunCallBack getEfunCallBack() {
		return efunCallBack;
	}

	public void setEfunCallBack(EfunCallBack efunCallBack) {
		this.efunCallBack = efunCallBack;
	}
}
