package com.talnora.invite.utils;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.listener.FbInviteFeedCallback;

/** The invite screen's language, its texts, and the game's close callback. */
public class FBControls {

	private static FBControls instance;
	private String language = "";
	private FbInviteFeedCallback.EfunFBCallBack callBack;

	/**
	 * Synchronized, so concurrent first calls still make a single instance.
	 */
	public static synchronized FBControls instance() {
		if (instance == null) {
			instance = new FBControls();
		}
		return instance;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language == null ? "" : language;
	}

	/** The text of key in the screen's language (the key without the language prefix); "" when absent. */
	public String createString(Context context, String key) {
		// Lowercased and joined with "_": language "EN" and key com_talnora_invite_title look up
		// "en_com_talnora_invite_title". An empty language gives "_" + key.
		return EfunResourceUtil.findStringByName(context, language.toLowerCase() + "_" + key);
	}

	public void setCallBack(FbInviteFeedCallback.EfunFBCallBack callBack) {
		this.callBack = callBack;
	}

	/** Tells the game once that the invite screen closed. */
	public void closeInvite() {
		// Clearing before the call means a second close, even one made from inside closeFbInvite,
		// does nothing.
		FbInviteFeedCallback.EfunFBCallBack done = callBack;
		callBack = null;
		if (done != null) {
			done.closeFbInvite();
		}
	}
}
