/*
 * A lazily built singleton keeps the first activity's DisplayMetrics object and reads width and
 * height from it on each call; isPhone instead reads the configuration of the context it is given
 * on each call.
 */
package com.talnora.core.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, taken from the first activity that asks.
 */
public class EfunScreenUtil {

	private static EfunScreenUtil instance;
	private final DisplayMetrics metrics;

	private EfunScreenUtil(Activity activity) {
		metrics = activity.getResources().getDisplayMetrics();
	}

	public static synchronized EfunScreenUtil getInStance(Activity activity) {
		if (instance == null) {
			instance = new EfunScreenUtil(activity);
		}
		return instance;
	}

	public int getPxWidth() {
		return metrics.widthPixels;
	}

	public int getPxHeight() {
		return metrics.heightPixels;
	}

	/** True below the large screen size. */
	public boolean isPhone(Context context) {
		// The mask keeps only the size bits; SMALL and NORMAL count as phones, LARGE and XLARGE do
		// not.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				< Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
