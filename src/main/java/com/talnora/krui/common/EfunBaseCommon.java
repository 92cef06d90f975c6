/*
 * Declares abstract hooks that a subclass must implement, three for each of seven account flows. A
 * SetCommon hook receives the request command to fill, a Success hook receives the
 * LoginParameters, and an Error hook receives a code and a message. Every hook also gets the
 * caller's Context.
 */
package com.talnora.krui.common;

import android.content.Context;

import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.execute.EfunBaseCmd;

/**
 * The account flows' hooks (login, register, password change and reset, third-party login and
 * binding, guest binding): each flow sets its common request fields, then reports success with
 * the login answer or an error with its code and message.
 */
public abstract class EfunBaseCommon {

	/**
	 * The hooks come in groups of three per flow, always in the order SetCommon, Success, Error.
	 */
	protected abstract void efunLoginSetCommon(Context mContext, EfunBaseCmd baseCmd);

	protected abstract void efunLoginSuccess(Context mContext, LoginParameters loginParams);

	protected abstract void efunLoginError(Context mContext, String code, String msg);

	protected abstract void efunRegisterSetCommon(Context mContext, EfunBaseCmd baseCmd);

	protected abstract void efunRegisterSuccess(Context mContext, LoginParameters loginParams);

	protected abstract void efunRegisterError(Context mContext, String code, String msg);

	protected abstract void efunChangePwdSetCommon(Context mContext, EfunBaseCmd baseCmd);

	protected abstract void efunChangePwdSuccess(Context mContext, LoginParameters loginParams);

	protected abstract void efunChangePwdError(Context mContext, String code, String msg);

	protected abstract void efunForgetPwdSetCommon(Context mContext, EfunBaseCmd baseCmd);

	protected abstract void efunForgetPwdSuccess(Context mContext, LoginParameters loginParams);

	protected abstract void efunForgetPwdError(Context mContext, String code, String msg);

	protected abstract void efunThirdLoginSetCommon(Context mContext, EfunBaseCmd baseCmd);

	protected abstract void efunThirdLoginSuccess(Context mContext, LoginParameters loginParams);

	protected abstract void efunThirdLoginError(Context mContext, String code, String msg);

	protected abstract void efunThirdBindSetCommon(Context mContext, EfunBaseCmd baseCmd);

	protected abstract void efunThirdBindSuccess(Context mContext, LoginParameters loginParams);

	protected abstract void efunThirdBindError(Context mContext, String code, String msg);

	/**
	 * In this last group the Mac tag sits before SetCommon but after Success and Error, so
	 * overriding methods must use these exact names.
	 */
	protected abstract void efunThirdBindMacSetCommon(Context mContext, EfunBaseCmd baseCmd);

	protected abstract void efunThirdBindSuccessMac(Context mContext, LoginParameters loginParams);

	protected abstract void efunThirdBindErrorMac(Context mContext, String code, String msg);
}
