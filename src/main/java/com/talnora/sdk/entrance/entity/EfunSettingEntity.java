/*
 * Empty EfunCallBackEntity subtype that EfunSDKData.efunSystemSetting takes as its argument.
 */
package com.talnora.sdk.entrance.entity;

public class EfunSettingEntity extends EfunCallBackEntity {
}
