/*
 * Stand-in for the Twitter login SDK proxy. No Twitter service is reached: once initialised with a
 * key and secret, a login answers with one fixed user; without them it fails.
 */
package com.ef.twitter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class EfTwitterProxy {

	public interface TwitterCallback {
		void success(User user);

		void failure(String exception);
	}

	private String key;
	private String secret;

	public EfTwitterProxy(Context context) {
	}

	public void init(String key, String secret) {
		this.key = key;
		this.secret = secret;
	}

	public void login(TwitterCallback callback) {
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(secret)) {
			callback.failure("twitter is not initialised");
		} else {
			callback.success(new User(700001L));
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
