/*
 * Process-wide holder for a single logout callback: a lazily created singleton whose setter
 * replaces any earlier callback and whose getter returns null until one is set.
 */
package com.talnora.os.uicallback;

import com.talnora.core.callback.EfunCallBack;

/** Holds the logout callback that account settings and logout are given. */
public class EfunUICallBack {
	private static EfunUICallBack instance;
	private EfunUiLogoutCallBack efunUiLogoutCallBack;

	public interface EfunUiLogoutCallBack extends EfunCallBack {
		void callback();
	}

	public static EfunUICallBack getInstance() {
		if (instance == null) {
			instance = new EfunUICallBack();
		}
		return instance;
	}

	public void setEfunUiLogoutCallBack(EfunUiLogoutCallBack efunUiLogoutCallBack) {
		this.efunUiLogoutCallBack = efunUiLogoutCallBack;
	}

	public EfunUiLogoutCallBack getEfunUiLogoutCallBack() {
		return efunUiLogoutCallBack;
	}
}
