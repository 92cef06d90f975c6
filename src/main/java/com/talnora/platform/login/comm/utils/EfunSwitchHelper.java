/*
 * Resolves switch settings for a set of type names. An answer already kept in the SWITCH_DB store
 * is used when present. Otherwise switch/init is posted through an anonymous EfunBaseCmd on the
 * async executor. Both paths send the raw JSON text through toParameters. toParameters builds the
 * SwitchParameters and stores a fetched answer under the type names only when its code is "1000".
 */
package com.talnora.platform.login.comm.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.platform.login.comm.bean.SwitchNoticeBean;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.constant.HttpParamsKey;
import com.talnora.platform.login.comm.execute.EfunBaseCmd;

import org.json.JSONObject;

/**
 * Fetches the switches of the given type names from the login server's switch/init and keeps a
 * successful answer in "Efun.switch" until cleanUnifySwitch; a kept answer is handed on at once.
 */
public class EfunSwitchHelper {

	private static final String SWITCH_DB = "Efun.switch";

	public static void cleanUnifySwitch(Context context) {
		// commit writes the clear synchronously before returning.
		context.getSharedPreferences(SWITCH_DB, Context.MODE_PRIVATE).edit().clear().commit();
	}

	public static void switchInitByTypeNames(final Context context, final String typeNames,
			final OnEfunSwitchCallBack callBack) {
		// The whole typeNames string is the key, so "a,b" and "b,a" are kept separately.
		String kept = EfunDatabase.getSimpleString(context, SWITCH_DB, typeNames);
		if (!TextUtils.isEmpty(kept)) {
			callBack.switchCallBack(toParameters(context, typeNames, kept, false));
			return;
		}
		// typeNames doubles as the signed account; the instance initializer adds it to the form
		// after the base constructor has run.
		EfunBaseCmd cmd = new EfunBaseCmd(context, "switch/init", typeNames) {
			{
				params.put(HttpParamsKey.typeNames, typeNames);
			}
		};
		UrlBean urlBean = EfunDynamicUrl.getUrlBean(context);
		// Without dynamic URLs both bases stay unset, and the command falls back to its configured
		// ones.
		if (urlBean != null) {
			cmd.setPreferredUrl(urlBean.getEfunLoginPreferredUrl());
			cmd.setSparedUrl(urlBean.getEfunLoginSpareUrl());
		}
		cmd.setGameCode(EfunResConfiguration.getGameCode(context));
		cmd.setLanguage(EfunResConfiguration.getSDKLanguage(context));
		cmd.setAppPlatform(EfunResConfiguration.getAppPlatform(context));
		cmd.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				// A null or unparsable response ends in toParameters' catch, so callBack still
				// gets a SwitchParameters, with no notice bean.
				callBack.switchCallBack(toParameters(context, typeNames, command.getResponse(), true));
			}
		});
		EfunCommandExecute.getInstance().asynExecute(context, cmd);
	}

	/** Parses a switch answer; a fetched one is kept when its code is "1000". */
	private static SwitchParameters toParameters(Context context, String typeNames, String answer, boolean fetched) {
		SwitchParameters params = new SwitchParameters();
		try {
			JSONObject json = new JSONObject(answer);
			// Only fetched answers are written, so a kept one is never rewritten; an answer with
			// another code is passed on but fetched again next time.
			if (fetched && "1000".equals(json.optString("code"))) {
				EfunDatabase.saveSimpleInfo(context, SWITCH_DB, typeNames, answer);
			}
			JSONObject notice = json.optJSONObject("notice");
			if (notice != null) {
				// The answer's top-level code is the fallback for a notice that has none of its
				// own.
				params.setSwitchNoticeBean(new SwitchNoticeBean(notice, json.optString("code")));
			}
		} catch (Exception e) {
			EfunLogUtil.logW("no switch answer for " + typeNames + ": " + e);
		}
		return params;
	}
}
