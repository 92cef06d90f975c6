/*
 * Holds three message strings for a failed Google purchase, one per kind of failure: store, server
 * and buy-fail. Each is set on its own and stays null until set.
 */
package com.talnora.googlepay.bean;

/** The three localized messages of a failed Google purchase. */
public class EfunPayError {

	private String efunGoogleStoreError;
	private String efunGoogleServerError;
	private String efunGoogleBuyFailError;

	public String getEfunGoogleStoreError() {
		return efunGoogleStoreError;
	}

	public void setEfunGoogleStoreError(String efunGoogleStoreError) {
		this.efunGoogleStoreError = efunGoogleStoreError;
	}

	public void setEfunGoogleServerError(String efunGoogleServerError) {
		this.efunGoogleServerError = efunGoogleServerError;
	}

	public void setEfunGoogleBuyFailError(String efunGoogleBuyFailError) {
		this.efunGoogleBuyFailError = efunGoogleBuyFailError;
	}

	@Override
	public String toString() {
		// Concatenation prints "null" for any field never set, so the text can always be built.
		return "EfunPayError[store=" + efunGoogleStoreError + ", server=" + efunGoogleServerError
				+ ", buyFail=" + efunGoogleBuyFailError + "]";
	}
}
