package librarys.utils;

import android.content.Context;

import com.talnora.app.support.utils.CommonUtil;
import com.talnora.core.tools.EfunResourceUtil;

/** The platform's base URLs for the region the settings name (Efun_Platform_Region). */
public class SaveInstance {
	/**
	 * Holds no state, so every call reads the settings afresh.
	 */
	private static final SaveInstance INSTANCE = new SaveInstance();

	public static SaveInstance get() {
		return INSTANCE;
	}

	/** The setting "<region>_<key>", e.g. ede_efun_pf_url_platform. */
	public String getPlatUrlByKey(Context context, String key) {
		// The region is read on each call, so a changed region setting applies to the next lookup.
		return CommonUtil.addPrefixStringByName(context, key,
				EfunResourceUtil.findStringByName(context, "Efun_Platform_Region"));
	}
}
