package librarys.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Opens download pages and checks installed apps. */
public class AppUtils {

	/** A Google Play address opens in the Play Store app, or toasts noPlayMsgResId without it. */
	public static void download(Context context, String url, int noPlayMsgResId) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Play addresses are pinned to the Play Store package so no browser or other store takes
		// them; without that app only the toast shows.
		if (url.contains("play.google.com") || url.startsWith("market://")) {
			if (!isAppInstalled(context, "com.android.vending")) {
				ToastUtils.toast(context, noPlayMsgResId);
				return;
			}
			intent.setPackage("com.android.vending");
		}
		// Other addresses go to any app that views them; with none, the same toast shows instead
		// of a crash.
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtils.toast(context, noPlayMsgResId);
		}
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		// Null or empty never counts as installed, and any lookup failure, not only a missing
		// package, returns false.
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
