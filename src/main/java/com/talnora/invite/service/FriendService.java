/*
 * Two kinds of work live here: findInvitableFriends and inviteFriends go through the Facebook
 * proxy and answer through FBServiceListener, while the other six methods each build one InviteCmd
 * from FullFriends and run it asynchronously, calling back with the command. The commands read
 * FullFriends in their constructors, so any state they need must be set before the call.
 */
package com.talnora.invite.service;

import android.app.Activity;
import android.content.Context;

import com.facebook.efun.EfunFacebookProxy;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.ClaimDefaultRewardCmd;
import com.talnora.invite.task.cmd.ClaimFacebookPayRewardCmd;
import com.talnora.invite.task.cmd.GetFBfriendPayCmd;
import com.talnora.invite.task.cmd.GetFacebookIdCmd;
import com.talnora.invite.task.cmd.GetRewardsCmd;
import com.talnora.invite.task.cmd.SubmitInviteListCmd;
import com.talnora.invite.utils.FBControls;

import java.util.ArrayList;
import java.util.List;

/** The invite screen's work: Facebook's friends and invites, and the invite server's requests. */
public class FriendService {

	/**
	 * Callers tell results from errors by which overload is called: a String carries an error
	 * message.
	 */
	public interface FBServiceListener {
		void onComplete(String error);

		void onComplete(FacebookFriend friend);

		void onComplete(List<FacebookFriend> friends);
	}

	/** Facebook's invitable friends of the signed-in user, as a list (maybe empty) or an error. */
	public void findInvitableFriends(Context context, FullFriends fullFriends, final FBServiceListener listener) {
		// The context is cast to Activity, so it must be one or the cast throws.
		new EfunFacebookProxy(context).requestInvitableFriends((Activity) context, new EfunFacebookProxy.EfunFbFriendsCallBack() {
			@Override
			public void onSuccess(List<EfunFacebookProxy.Friend> friends) {
				// Copies id, name and picture into new, unselected friends; an empty answer gives
				// an empty list.
				List<FacebookFriend> list = new ArrayList<FacebookFriend>();
				for (EfunFacebookProxy.Friend friend : friends) {
					FacebookFriend item = new FacebookFriend();
					item.setFbid(friend.getId());
					item.setName(friend.getName());
					item.setPicture(friend.getPicture());
					list.add(item);
				}
				listener.onComplete(list);
			}

			@Override
			public void onError(String message) {
				// Facebook's message is passed on as it came.
				listener.onComplete(message);
			}
		});
	}

	/** Sends Facebook's app invite to the friends; the list comes back when it was sent. */
	public void inviteFriends(final Activity activity, final List<FacebookFriend> friends, final FBServiceListener listener) {
		// Ids follow the friends' order.
		List<String> ids = new ArrayList<String>();
		for (FacebookFriend friend : friends) {
			ids.add(friend.getFbid());
		}
		new EfunFacebookProxy(activity).sendInvite(activity, ids, new EfunFacebookProxy.EfunFbInviteCallBack() {
			@Override
			public void onSuccess() {
				// The same list object comes back, so the caller can act on exactly the friends
				// invited.
				listener.onComplete(friends);
			}

			@Override
			public void onError(String message) {
				// Facebook's message is replaced by the localized send-failure text.
				listener.onComplete(FBControls.instance().createString(activity, "com_talnora_invite_send_fail"));
			}
		});
	}

	/** Loads the invite count and the invite-count tiers (nothing else fills them). */
	public void getRewards(Context context, FullFriends fullFriends, EfunCommandCallBack callBack) {
		execute(context, new GetRewardsCmd(context, fullFriends), callBack);
	}

	/**
	 * The command reads the submit list while it is built, so setSubmitList must come first.
	 */
	public void submitInviteFriendList(Activity activity, FullFriends fullFriends, EfunCommandCallBack callBack) {
		execute(activity, new SubmitInviteListCmd(activity, fullFriends), callBack);
	}

	/**
	 * The command reads the default reward while it is built; it must be set first, or building
	 * throws.
	 */
	public void claimDefaultReward(Context context, FullFriends fullFriends, EfunCommandCallBack callBack) {
		execute(context, new ClaimDefaultRewardCmd(context, fullFriends), callBack);
	}

	public void claimFacebookPayReward(Context context, FullFriends fullFriends, EfunCommandCallBack callBack) {
		execute(context, new ClaimFacebookPayRewardCmd(context, fullFriends), callBack);
	}

	public void getFacebookPay(Context context, FullFriends fullFriends, EfunCommandCallBack callBack) {
		execute(context, new GetFBfriendPayCmd(context, fullFriends), callBack);
	}

	public void getFacebookID(Context context, FullFriends fullFriends, EfunCommandCallBack callBack) {
		execute(context, new GetFacebookIdCmd(context, fullFriends), callBack);
	}

	private static void execute(Context context, EfunCommand cmd, EfunCommandCallBack callBack) {
		// The callback is set before the command is queued, so it is in place whenever the command
		// finishes.
		cmd.setCallback(callBack);
		EfunCommandExecute.getInstance().asynExecute(context, cmd);
	}
}
