/*
 * Gives the SDK's base common class a handler for each account flow: login, register, change
 * password, forget password, third-party login, third-party bind and bind mac. Each flow gets
 * three hooks. The set-common hook receives the command before the request and only logs or does
 * nothing, leaving the command as it is. The success hook toasts the message carried in
 * LoginParameters. The error hook shows the error message in a toast. None of the hooks reads the
 * error code, and none keeps state, so calls can come in any order.
 */
package com.example.efunnewkruidemo;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.talnora.krui.common.EfunBaseCommon;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.execute.EfunBaseCmd;

public class EfunCommon extends EfunBaseCommon{

	/**
	 * Only logs; baseCmd is passed through untouched, so the login request goes out with whatever
	 * the base class set.
	 */
	@Override
    protected void efunLoginSetCommon(Context mContext, EfunBaseCmd baseCmd) {
		Log.i("efunLog", "登陆设置common");
    }

	@Override
    protected void efunLoginSuccess(Context mContext, LoginParameters loginParams) {
		Log.i("efunLog", "登陆成功");
		// The toast text is whatever message the login result carries, not a fixed string.
		Toast.makeText(mContext, loginParams.getMessage(), Toast.LENGTH_SHORT).show();
    }
	
	@Override
    protected void efunLoginError(Context mContext, String code, String msg) {
		// The code argument is never read here; only msg reaches the log and the toast.
		Log.i("efunLog", "登陆失败:" +msg);
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
	
	@Override
    protected void efunRegisterSetCommon(Context mContext, EfunBaseCmd baseCmd) {
		Log.i("efunLog", "注册设置Common");
    }
	
	@Override
    protected void efunRegisterSuccess(Context mContext, LoginParameters loginParams) {
		// Register success is handled in the same way as login success: the result's own message
		// is shown.
		Log.i("efunLog", "注册成功");
		Toast.makeText(mContext, loginParams.getMessage(), Toast.LENGTH_SHORT).show();
    }
	
	@Override
    protected void efunRegisterError(Context mContext, String code, String msg) {
		Log.i("efunLog", "注册失败"+msg);
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
	
	@Override
    protected void efunChangePwdSetCommon(Context mContext, EfunBaseCmd baseCmd) {
		Log.i("efunLog", "修改密码设置Common");
    }
	
	@Override
    protected void efunChangePwdSuccess(Context mContext, LoginParameters loginParams) {
		Log.i("efunLog", "修改密码成功");
		Toast.makeText(mContext, loginParams.getMessage(), Toast.LENGTH_SHORT).show();
    }
	
	@Override
    protected void efunChangePwdError(Context mContext, String code, String msg) {
		Log.i("efunLog", "修改密码失败"+msg);
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
	
	@Override
    protected void efunForgetPwdSetCommon(Context mContext, EfunBaseCmd baseCmd) {
		Log.i("efunLog", "找回密码设置Comon");
    }
	
	@Override
    protected void efunForgetPwdSuccess(Context mContext, LoginParameters loginParams) {
		Log.i("efunLog", "找回密码成功");
		Toast.makeText(mContext, loginParams.getMessage(), Toast.LENGTH_SHORT).show();
    }
	
	@Override
    protected void efunForgetPwdError(Context mContext, String code, String msg) {
		Log.i("efunLog", "找回密码失败"+msg);
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

	@Override
    protected void efunThirdLoginSetCommon(Context mContext, EfunBaseCmd baseCmd) {
		Log.i("efunLog", "第三方登录设置Common");
    }

	@Override
    protected void efunThirdLoginSuccess(Context mContext, LoginParameters loginParams) {
		Log.i("efunLog", "第三方登录成功");
		Toast.makeText(mContext, loginParams.getMessage(), Toast.LENGTH_SHORT).show();
    }

	@Override
    protected void efunThirdLoginError(Context mContext, String code, String msg) {
		Log.i("efunLog", "第三方登录失败"+msg);
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

	@Override
    protected void efunThirdBindSetCommon(Context mContext, EfunBaseCmd baseCmd) {
		Log.i("efunLog", "设置绑定数据");
    }

	@Override
    protected void efunThirdBindSuccess(Context mContext, LoginParameters loginParams) {
		Log.i("efunLog", "绑定成功");
		Toast.makeText(mContext, loginParams.getMessage(), Toast.LENGTH_SHORT).show();
    }

	@Override
    protected void efunThirdBindError(Context mContext, String code, String msg) {
		// Unlike the other error hooks, this log line leaves out msg; the message appears only in
		// the toast.
		Log.i("efunLog", "绑定失败");
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
	
	
	/**
	 * Empty hook: the bind-mac command gets no extra setup.
	 */
	@Override
    protected void efunThirdBindMacSetCommon(Context mContext, EfunBaseCmd baseCmd) {
    }
	
	
	@Override
    protected void efunThirdBindSuccessMac(Context mContext, LoginParameters loginParams) {
		Toast.makeText(mContext, loginParams.getMessage(), Toast.LENGTH_SHORT).show();
    }
	
	
	@Override
    protected void efunThirdBindErrorMac(Context mContext, String code, String msg) {
		// The only toast here that uses LENGTH_LONG; every other hook uses LENGTH_SHORT.
		Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }
}
