package com.talnora.googlepay.bean;

/**
 * The result of a Google purchase that EfunWalletService hands to its listeners: purchase state
 * 100000 is a successful purchase, every other value a failure.
 */
public class EfunBaseWalletBean {

	/**
	 * Starts at 0, which counts as a failure until it is set to 100000.
	 */
	private int purchaseState;

	public int getPurchaseState() {
		return purchaseState;
	}

	public void setPurchaseState(int purchaseState) {
		this.purchaseState = purchaseState;
	}
}
