/*
 * Keeps one logout flag in a static field, so setLogout through any instance changes what isLogout
 * returns everywhere. getInstance creates the instance lazily.
 */
package com.talnora.os.control;

import android.content.Context;

public class EfunAutoIsLogin {
	public static Context mContext;
	public static EfunAutoIsLogin autoIsLogin;
	private static boolean logout=false;
	private EfunAutoIsLogin(){
		
	}
	public static EfunAutoIsLogin getInstance(){
		if (autoIsLogin != null) {
			return autoIsLogin;
		}else{
			autoIsLogin=new EfunAutoIsLogin();
			return autoIsLogin;
		}
	}
	public boolean isLogout(){
		return logout;
	}
	public void setLogout(boolean flag){
		logout=flag;
	}
}
