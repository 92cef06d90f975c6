/*
 * Empty EfunCallBackEntity subtype that EfunSDKData.efunLogout takes as its argument.
 */
package com.talnora.sdk.entrance.entity;

public class EfunLogoutEntity extends EfunCallBackEntity {
}
