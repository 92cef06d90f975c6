/* Stand-in for the Mimopay module's constants: the payment channels. */
package com.talnora.pay.mimopay.utils;

public class MimopayConstants {

	public enum PayType {
		ATM_BCA, ATM_BERSAMA, UPOINT, XLAIRTIME
	}
}
