package com.talnora.os.sdk.util;

import android.content.Context;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;

import java.util.HashMap;
import java.util.Map;

/** Synchronises an influencer's ("red person's") role with the platform server. */
public class RedPersonHelper {

	/** The platform server's path of the role synchronisation. */
	private static final String SYNC_PATH = "redpeople/role";

	/** Sends the role in the background; the answer is only logged. */
	public static void synchronizeRole(Context context, String userId, String serverCode) {
		// The form and URLs are final because the command reads them later, on its own run.
		final Map<String, String> form = new HashMap<String, String>();
		form.put("userId", userId);
		form.put("serverCode", serverCode);
		form.put("gameCode", EfunResConfiguration.getGameCode(context));
		// SYNC_PATH is appended as it stands, with no separator added between the base URL and the
		// path.
		final String preferred = EfunResConfiguration.getGamePreferredUrl(context) + SYNC_PATH;
		final String spare = EfunResConfiguration.getGameSpareUrl(context) + SYNC_PATH;
		EfunCommand cmd = new EfunCommand() {
			@Override
			public void execute() throws Exception {
				// Both the preferred and the spare URL are handed to post. The call runs through
				// asynExecute, not on the caller's thread.
				setResponse(post(form, preferred, spare));
			}
		};
		cmd.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				// The answer is only logged; nothing is passed back to the caller of
				// synchronizeRole.
				EfunLogUtil.logI("red person role sync: " + command.getResponse());
			}
		});
		EfunCommandExecute.getInstance().asynExecute(context, cmd);
	}
}
