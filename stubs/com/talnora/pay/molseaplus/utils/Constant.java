/* Stand-in for the MOL SEA Plus module's constants: the card types. */
package com.talnora.pay.molseaplus.utils;

public class Constant {

	public enum PayType {
		MSP_CARDS, MSP_CARD_ONETWOCALL, MSP_CARD_TRUEMONEY, MSP_CARD_HAPPY, MSP_CARD_MOLPOINTS
	}
}
