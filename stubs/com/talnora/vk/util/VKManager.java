/*
 * Stand-in for the VK SDK module (login and share). No VK service is reached: after init a login
 * answers with one fixed user id, and nothing is ever shared.
 */
package com.talnora.vk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talnora.vk.callback.VKLoginCallback;
import com.talnora.vk.callback.VKShareCallback;

public class VKManager {
	private static VKManager instance;

	public static VKManager getInstance() {
		if (instance == null) {
			instance = new VKManager();
		}
		return instance;
	}

	public void init(Activity activity) {
		Log.i("VKManager", "init (stand-in)");
	}

	public void login(VKLoginCallback.VKLoginListener listener) {
		listener.onLoginFinish("stub-vk-user");
	}

	public void share(Context context, String text, String pictureUrl, String caption, String linkUrl,
			boolean local, VKShareCallback.VKShareListener listener) {
		listener.onCancel();
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void onResume(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}
}
