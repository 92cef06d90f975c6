package com.talnora.invite.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/** The activity's screen size in pixels, read when made (after a rotation, make a new one). */
public class EfunUiScreenUtil {

	private final DisplayMetrics metrics = new DisplayMetrics();

	public EfunUiScreenUtil(Activity activity) {
		// getMetrics can leave out system bars such as the navigation bar, so the height may be
		// less than the physical screen.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	public int getPxHeight() {
		return metrics.heightPixels;
	}
}
