package com.talnora.sdk.entrance.constant;

/**
 * Constants are plain names with no values or fields, so ordinal() follows declaration order;
 * inserting or reordering entries shifts the ordinal of every later constant.
 */
public enum EfunPayType {
    /**支付平台*/
    /**单机游戏支付方式*/
    PAY_GOOGLE,//谷歌支付
    PAY_THIRD_PLATFORM,//啓動第三方支付
    PAY_TSTROE,

    /**twvn 支付方式*/
    PAY_KAKAO,//啓動第三方支付facebook（kakao）支付
    PAY_NAVER,//啓動第三方支付naver支付


    /** twvn 支付方式*/
    PAY_OLLEH,//营运商0
    /** twvn 支付方式*/
    PAY_UPLUS,//营运商1
    /**单机游戏支付方式*/
    PAY_AMAZON,//亚马逊支付

    //越南支付方式
    /**越南支付方式vng支付*/
    PAY_VNG,//越南支付方式pay_vng
    PAY_MOLSTORE,//越南支付方式pay_molstore
    PAY_MOLSTORE_WALLET,//越南支付方式pay_molstore_wallet
    PAY_MOLSTORE_PIN,//越南支付方式pay_molstore_pin

    //泰国支付方式
    /**泰国支付方式cypay支付*/
    PAY_CYPAY,                      //泰国支付方式pay_cypay

    /**fortumo支付*/
    PAY_FORTUMO,
   
      /**支付小鋪指令*/
    PAY_MIMOPAY,                                    //支付方式 MIMOPAY
    /**
     * The MIMOPAY variants sit beside PAY_MIMOPAY as separate constants, so each one is matched on
     * its own rather than as a case of the base entry.
     */
    PAY_MIMOPAY_UPOINT,                             //支付方式并列 MIMOPAY UPOINT
    PAY_MIMOPAY_ATM_BCA,                            //支付方式并列 ATM BCA
    PAY_MIMOPAY_ATM_BERSAMA,                        //支付方式並列 ATM BERSAMA
    PAY_MIMOPAY_XL_AIRTIME,                         //支付方式并列 XL AIRTIME

    /** 蓝码 PINE **/
    PAY_BLUE_MOBILE,
    /**
     * Every PAY_BLUE_* channel is its own constant; code that switches on these must list each one
     * it handles.
     */
    PAY_BLUE_MOBILE_SMS,
    PAY_BLUE_MOBILE_12CALL,
    PAY_BLUE_MOBILE_TRUEMONEY,
    PAY_BLUE_MOBILE_HAPPY,
    PAY_BLUE_SMS_XL,
    PAY_BLUE_SMS_TELKOMSEL,
    PAY_BLUE_CARD_MOGPLAY,
    PAY_BLUE_CARD_TELKOMSEL,
    PAY_BLUE_OFFLINE_ATM,
    PAY_BLUE_OFFLINE_OTC,

    /** 蓝码 TenPay **/
    PAY_BLUE_SMS_VN,
    PAY_BLUE_CARD_HOPE,
    PAY_BLUE_CARD_MOBIFONE,
    PAY_BLUE_CARD_VIETTEL,
    PAY_BLUE_CARD_VINAFONE,
    PAY_BLUE_CARD_VTC,

    /** THPlus **/
    PAY_THPLUS_SMS,
    PAY_THPLUS_CARDS,
    PAY_THPLUS_CARD_12CALL,
    PAY_THPLUS_CARD_HAPPY,
    PAY_THPLUS_CARD_TRUEMONEY,
    PAY_THPLUS_CARD_MOLPOINTS,

    /**看box的簡訊支付*/
    PAY_SMS,

    /** CashCard **/
    PAY_CASHCARDWEBAPI,
    PAY_CASHCARDWEBAPI_O2C,
    PAY_CASHCARDWEBAPI_HAPPY,
    PAY_CASHCARDWEBAPI_TRUEMONEY,
    PAY_CASHCARDWEBAPI_MOL_POINT,

    /** single easy2pay**/
    PAY_EASY_2_PAY,
}
