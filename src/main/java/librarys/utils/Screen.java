package librarys.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/** Screen size and orientation of the device. */
public class Screen {

	/** {width, height} in px, the height without the status bar. */
	public static int[] getAvailableScreen(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Id 0 means the platform has no such dimen; the full height is returned then.
		int statusBar = id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
		return new int[] {metrics.widthPixels, metrics.heightPixels - statusBar};
	}

	public static boolean isTablet(Context context) {
		// The mask keeps only the size bits, so LARGE and XLARGE both count as tablets.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/** percent % of the smaller screen side in dp, as a text size in sp. */
	public static float countTextSize(Context context, float percent) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// E.g. 1080x1920 px at density 3 is 360 dp on the short side, and percent 5 gives 18 sp.
		return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density * percent / 100;
	}
}
