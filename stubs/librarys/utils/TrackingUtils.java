/*
 * Stand-in for the support centre's analytics service (event tracking by category, action and
 * label): it sends nothing and logs each event.
 */
package librarys.utils;

import android.content.Context;
import android.util.Log;

public class TrackingUtils {
	private static boolean session;

	public static void init(Context context) {
		session = true;
	}

	public static void destory() {
		session = false;
	}

	public static void track(String category, String action, String label) {
		Log.i("efun", "track" + (session ? "" : " (no session)") + ": " + category + "/" + action + "/" + label);
	}
}
