package com.talnora.googlepay.callback;

import com.talnora.googlepay.bean.EfunBaseWalletBean;

/** Hears the result of the Google purchase it was registered for. */
public interface EfunWalletListener {

	/**
	 * Called at most once per registration, because EfunWalletService drops its listeners after
	 * each result.
	 */
	void efunWallet(EfunBaseWalletBean walletBean);
}
