/*
 * Stand-in for the support centre's analytics service (event tracking by category, action and
 * label): it sends nothing, logs each event and keeps the last ones for a run to show.
 */
package librarys.utils;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TrackingUtils {
	public static final List<String> EVENTS = new ArrayList<String>();
	private static boolean session;

	public static void init(Context context) {
		session = true;
	}

	public static void destory() {
		session = false;
	}

	public static void track(String category, String action, String label) {
		String event = category + "/" + action + "/" + label;
		Log.i("efun", "track" + (session ? "" : " (no session)") + ": " + event);
		EVENTS.add(event);
		if (EVENTS.size() > 50) {
			EVENTS.remove(0);
		}
	}
}
