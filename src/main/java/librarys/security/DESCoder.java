package librarys.security;

import android.content.Context;

/**
 * The code keeps some of its page addresses hidden (strings epd_key_*, epd_method_*). This project
 * decodes none of them and ships none: every address read through here is "", so the pages built
 * from them (member level, member points, gashapon, store) open with no address.
 */
public class DESCoder {

	/**
	 * Both overloads ignore their arguments and return an empty string.
	 */
	public static String deCode(Context context, String encoded) {
		return "";
	}

	public static String deCode(Context context, int stringResId) {
		return "";
	}
}
