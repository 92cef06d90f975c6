/* Stand-in for the BluePay module's constants: the payment channels. */
package com.talnora.pay.bluepay.utils;

public class BluePayConstants {

	public enum PayType {
		BLUE_SMS, BLUE_12Call, BLUE_TrueMoney, BLUE_HAPPY, BLUE_SMS_XL, BLUE_SMS_TELKOMSEL, BLUE_CARD_MOGPLAY,
		BLUE_CARD_TELKOMSEL, BLUE_OFFLINE_ATM, BLUE_OFFLINE_OTC, BLUE_SMS_VN, BLUE_CARD_HOPE, BLUE_CARD_MOBIFONE,
		BLUE_CARD_VIETTEL, BLUE_CARD_VINAFONE, BLUE_CARD_VTC
	}
}
