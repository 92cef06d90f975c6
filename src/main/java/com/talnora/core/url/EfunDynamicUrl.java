package com.talnora.core.url;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the dynamic server URLs in the background and gives the last ones fetched; callers fall
 * back to the URL settings while there are none.
 */
public class EfunDynamicUrl {

	public static void initDynamicUrl(Context context, String gameCode, String preferredUrl, String spareUrl,
			EfunCommandCallBack callBack) {
		// Runs in the background; the callback gets the command, whose getResult is null on
		// failure.
		EfunDynamicUrlCmd cmd = new EfunDynamicUrlCmd(context, gameCode, preferredUrl, spareUrl);
		cmd.setCallback(callBack);
		EfunCommandExecute.getInstance().asynExecute(context, cmd);
	}

	/** The URLs of the last successful fetch, or null before any. */
	public static UrlBean getUrlBean(Context context) {
		String saved = EfunDatabase.getSimpleString(context, "Efun.db", "EFUN_DYNAMIC_URL");
		try {
			// Reads what EfunDynamicUrlCmd saved; saved text that does not parse gives null
			// instead of throwing.
			return TextUtils.isEmpty(saved) ? null : new UrlBean(new JSONObject(saved));
		} catch (JSONException e) {
			return null;
		}
	}
}
