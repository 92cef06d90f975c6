package com.talnora.googlepay.bean;

/** The Google purchase result as it is handed on for submission (as its text). */
public class EfunWalletBean extends EfunBaseWalletBean {

	@Override
	public String toString() {
		// The text carries only the purchase state.
		return "EfunWalletBean[purchaseState=" + getPurchaseState() + "]";
	}
}
