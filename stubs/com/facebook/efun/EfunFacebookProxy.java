/*
 * Stand-in for the Facebook SDK proxy (login, business id, share, invitable friends, app invites).
 * No Facebook service is reached: a login answers with one fixed user, the business id is empty,
 * nothing is ever shared, the user has no friends until a run or test adds them to FRIENDS, and
 * an app invite to friends it lists is recorded in INVITED (any other is refused).
 */
package com.facebook.efun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EfunFacebookProxy {

	public interface EfunFbLoginCallBack {
		void onSuccess(User user);

		void onError(String error);

		void onCancel();
	}

	public interface EfunFbBusinessIdCallBack {
		void onSuccess(String businessId);

		void onError();
	}

	public interface EfunFbShareCallBack {
		void onSuccess();

		void onError(String error);

		void onCancel();
	}

	public static class User {
		private final String userId;

		public User(String userId) {
			this.userId = userId;
		}

		public String getUserId() {
			return userId;
		}
	}

	/** An invitable friend: the id for inviting, the name and the picture's URL. */
	public static class Friend {
		private final String id;
		private final String name;
		private final String picture;

		public Friend(String id, String name, String picture) {
			this.id = id;
			this.name = name;
			this.picture = picture;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getPicture() {
			return picture;
		}
	}

	public interface EfunFbFriendsCallBack {
		void onSuccess(List<Friend> friends);

		void onError(String error);
	}

	public interface EfunFbInviteCallBack {
		void onSuccess();

		void onError(String error);
	}

	/** The signed-in user's friends on Facebook. */
	public static final List<Friend> FRIENDS = new ArrayList<Friend>();
	/** The ids that were sent an app invite. */
	public static final List<String> INVITED = new ArrayList<String>();

	public EfunFacebookProxy(Context context) {
	}

	public void initFbSdk(Context context) {
		Log.i("EfunFacebookProxy", "initFbSdk (stand-in)");
	}

	public void fbLogin(Activity activity, EfunFbLoginCallBack callBack) {
		callBack.onSuccess(new User("stub-fb-user"));
	}

	public void requestBusinessId(Activity activity, EfunFbBusinessIdCallBack callBack) {
		callBack.onSuccess("");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void onDestroy(Activity activity) {
	}

	public void shareLocalPhotos(Activity activity, EfunFbShareCallBack callBack, ArrayList<Bitmap> bitmaps) {
		callBack.onCancel();
	}

	public void fbShare(Activity activity, EfunFbShareCallBack callBack, String caption, String description,
			String linkUrl, String pictureUrl, String linkName) {
		callBack.onCancel();
	}

	public void requestInvitableFriends(Activity activity, EfunFbFriendsCallBack callBack) {
		callBack.onSuccess(new ArrayList<Friend>(FRIENDS));
	}

	/** Sends an app invite to the friends with these ids; refused when empty or one is no friend. */
	public void sendInvite(Activity activity, List<String> ids, EfunFbInviteCallBack callBack) {
		List<String> known = new ArrayList<String>();
		for (Friend friend : FRIENDS) {
			known.add(friend.getId());
		}
		if (ids.isEmpty() || !known.containsAll(ids)) {
			callBack.onError("no such friends: " + ids);
			return;
		}
		INVITED.addAll(ids);
		callBack.onSuccess();
	}
}
