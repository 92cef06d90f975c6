package librarys.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts; one Toast is kept and its text replaced, so toasts do not queue up. */
public class ToastUtils {
	private static Toast toast;

	public static void toast(Context context, String text) {
		if (toast != null) {
			// Cancelling first makes the new text show at once rather than after the old toast.
			toast.cancel();
		}
		// The application context keeps this static Toast from holding on to an activity.
		toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void toast(Context context, int resId) {
		toast(context, context.getString(resId));
	}
}
