package com.talnora.invite.task.cmd;

import android.content.Context;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.utils.EfunInviteHelper;
import com.talnora.invite.utils.FBControls;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the invite server: the form, built on the UI thread from who invites, is posted to
 * the setting efunFbPreferredUrl (then efunFbSpareUrl) plus the path. A missing or unreadable
 * answer is read as code "" with the network-error text, so every command has a response.
 */
public abstract class InviteCmd extends EfunCommand {

	protected final Context context;
	protected final Map<String, String> form = new HashMap<String, String>();
	private final String path;

	/**
	 * The form is taken now, on the UI thread, so later changes to FullFriends do not reach this
	 * request.
	 */
	protected InviteCmd(Context context, FullFriends fullFriends, String path) {
		this.context = context;
		this.path = path;
		form.put("gameCode", EfunResConfiguration.getGameCode(context));
		form.put("userId", fullFriends.getUid());
		form.put("roleId", fullFriends.getRoleId());
		form.put("roleName", fullFriends.getRoleName());
		form.put("serverCode", fullFriends.getServerCode());
		form.put("language", fullFriends.getLanguage());
		form.put("userName", fullFriends.getPlatUserName());
		// A subclass may overwrite entries after this point; SubmitInviteListCmd replaces
		// activityCode.
		form.put("activityCode", EfunInviteHelper.getActivityCodeRank(context));
	}

	@Override
	public void execute() throws Exception {
		setResponse(post(form, url("efunFbPreferredUrl"), url("efunFbSpareUrl")));
		JSONObject json;
		try {
			json = new JSONObject(getResponse());
		} catch (Exception e) {
			// A missing or unreadable answer becomes code "" with the network-error text, so
			// answer always gets an object.
			json = new JSONObject().put("code", "").put("message",
					FBControls.instance().createString(context, "com_talnora_invite_network_error"));
		}
		answer(json);
	}

	/** Reads the answer (off the UI thread). */
	protected abstract void answer(JSONObject json);

	private String url(String setting) {
		String base = EfunResourceUtil.findStringByName(context, setting);
		// An unset setting gives "" rather than the bare path. For example, a base ending in "/"
		// and the path "invite/rewards" give base + "invite/rewards".
		return base.isEmpty() ? "" : base + path;
	}
}
