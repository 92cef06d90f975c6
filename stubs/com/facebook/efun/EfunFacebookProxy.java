/*
 * Stand-in for the Facebook SDK proxy (login, business id, share). No Facebook service is reached:
 * a login answers with one fixed user, the business id is empty, and nothing is ever shared.
 */
package com.facebook.efun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;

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
}
