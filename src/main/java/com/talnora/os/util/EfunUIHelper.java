/*
 * Takes a single snapshot of the default display's metrics from an Activity and answers width,
 * height and orientation from it. It also reports whether the API level is at least 24 and stores
 * a multi-window flag that callers set themselves. init must be called before getPxWidth,
 * getPxHeight or isPortrait, because outMetrics stays null until then. After rotation the values
 * stay stale until init runs again.
 */
package com.talnora.os.util;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

public class EfunUIHelper {
	private DisplayMetrics outMetrics;
	private Display defaultDisplay;
	private static EfunUIHelper instance;
	private boolean inMultiMode;
	
	private EfunUIHelper(){
		
	}
	
	public static EfunUIHelper getInstance(){
		if (instance==null) {
			instance = new EfunUIHelper();
		}
		return instance;
	}
	
	public void init(Activity act){
		outMetrics = new DisplayMetrics();
	    defaultDisplay = act.getWindowManager().getDefaultDisplay();
	    defaultDisplay.getMetrics(outMetrics);
	}

	/**
	 * 获取屏幕宽度
	 */
	public int getPxWidth() {
		return outMetrics.widthPixels;
	}

	/**
	 * 获取屏幕高度
	 */
	public int getPxHeight() {
		return outMetrics.heightPixels;
	}
	
	/**
	 * 判断当前屏幕横竖屏状态
	 * @return true,竖屏；false,横屏
	 */
	public boolean isPortrait(Activity activity) {
		double width = outMetrics.widthPixels;
		double height = outMetrics.heightPixels;
		// A square screen counts as portrait, for example 1080 by 1080 returns true; only a
		// strictly wider screen returns false.
		if (height > width || height >= width) {
			return true;
		} else {
			return false;
		}

	}
	
	/**
	 * 判断系统版本是否为API 24及以上
	 * @return true,API 24及以上；false,低于API 24
	 */
	public boolean isAndroid24(){
		// VERSION_CODES.N is API 24.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
	}
	
	/**
	 * 判断当前是否多窗口状态
	 * @return true,多界面；false,正常状态
	 */
	public boolean isInMultiMode(){
		// The flag is not read from the system; it is false until setInMultiMode is called.
		return inMultiMode;
	}
	
	/**
	 * 设置当前的多窗口状态
	 * @param isMultiMode
	 */
	public void setInMultiMode(boolean isMultiMode){
		this.inMultiMode =isMultiMode;
	}
}
