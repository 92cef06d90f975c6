package com.talnora.invite.listener;

/** The game's callbacks from the Facebook invite screen. */
public class FbInviteFeedCallback {

	/**
	 * Registered through FBControls by EfunFBInviteEntry before the screen opens.
	 */
	public interface EfunFBCallBack {
		/** The invite screen closed. */
		void closeFbInvite();
	}
}
