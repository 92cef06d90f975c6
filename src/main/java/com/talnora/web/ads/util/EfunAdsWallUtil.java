/*
 * Scales a text size by the screen's diagonal in inches.
 */
package com.talnora.web.ads.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class EfunAdsWallUtil {
	public static int setTextSize(Context context,float size){
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float height = metrics.heightPixels;
		float width = metrics.widthPixels;
		float density = metrics.density;

		// DENSITY_DEFAULT is 160; 1080x1920 at density 3 gives about 2203/480 ≈ 4.59 inches, so a
		// size of 4 becomes 18 after truncation.
		double inches = Math.sqrt(height*height+width*width)/(DisplayMetrics.DENSITY_DEFAULT*density);

		return (int) (size * inches);
	}

}
