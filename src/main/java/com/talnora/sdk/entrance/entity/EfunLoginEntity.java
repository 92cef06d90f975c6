/*
 * Empty EfunCallBackEntity subtype that EfunSDKData.efunLogin takes as its argument.
 */
package com.talnora.sdk.entrance.entity;

public class EfunLoginEntity extends EfunCallBackEntity {
}
