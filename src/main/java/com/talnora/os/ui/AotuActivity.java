package com.talnora.os.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.util.res.drawable.LoginType;

/**
 * Automatic login: sends the request of the stored login type with the stored account or id. It
 * stays (translucent) while the request runs, and opens the page container when there is nothing
 * to log in with.
 */
public class AotuActivity extends Activity {
	private boolean paused;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String type = EfunDatabase.getSimpleString(this, "Efun.db", LoginType.LoginTypeFile.LOGIN_TYPE_KEY);
		// Type 0 means the stored login type matched none of the branches below, and leads to the
		// page container.
		int requestType = 0;
		String[] values = {};
		if (LoginType.LOGIN_EFUN.equals(type)) {
			requestType = 1;
			// decrypt returns "" for a missing value, so a missing name or password fails the
			// emptiness check below.
			values = new String[] { decrypt(stored("LOGIN_USERNAME")), decrypt(stored("LOGIN_PASSWORD")) };
		} else if (LoginType.LOGIN_MAC.equals(type)) {
			// Request 2 carries no values, so the emptiness check below never stops it.
			requestType = 2;
		} else if (LoginType.LOGIN_FB.equals(type)) {
			requestType = 3;
			values = new String[] { stored("efunfbid") };
		} else if (LoginType.LOGIN_GOOGLE.equals(type)) {
			requestType = 5;
			values = new String[] { stored("efungoogleid") };
		} else if (LoginType.LOGIN_TWITTER.equals(type)) {
			requestType = 6;
			values = new String[] { stored("efuntwitterid") };
		} else if (LoginType.LOGIN_VK.equals(type)) {
			requestType = 15;
			values = new String[] { stored("efunvkid") };
		}
		SdkManager manager = requestType == 0 ? null : loadManager();
		// Any empty stored value drops the manager, so the page container opens instead of a
		// request with blank input.
		for (String value : values) {
			if (TextUtils.isEmpty(value)) {
				manager = null;
			}
		}
		if (manager == null) {
			startActivity(new Intent(this, PageContainer.class));
			finish();
			return;
		}
		Controls.instance().setStatus(0);
		SdkManager.Request request = new SdkManager.Request();
		// This makes the request the one SdkManager remembers for sdkNotifyChange and for repeats.
		request.setRequestType(requestType);
		request.setContentValues(values);
		manager.sdkRequest(this, request);
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	/** Back in front after the request opened another screen: nothing is left to do here. */
	@Override
	protected void onResume() {
		super.onResume();
		// The first onResume comes before any pause and keeps the screen. Only a return after a
		// pause closes it.
		if (paused) {
			finish();
		}
	}

	private String stored(String key) {
		return EfunDatabase.getSimpleString(this, "Efun.db", key);
	}

	private String decrypt(String text) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		// With game code "ic" (any case) decryptEfunDES is used; every other game code uses
		// decryptEfunData.
		return "ic".equalsIgnoreCase(EfunResConfiguration.getGameCode(this)) ? EfunCipher.decryptEfunDES(text) : EfunCipher.decryptEfunData(text);
	}

	/** The request logic named by string efunLoginListenerName, as the page container loads it. */
	private SdkManager loadManager() {
		String name = EfunResourceUtil.findStringByName(this, "efunLoginListenerName");
		try {
			// Only names starting with "com." are loaded. Any other name, or a load or cast
			// failure, gives null, and the page container opens.
			return name.startsWith("com.") ? (SdkManager) Class.forName(name).newInstance() : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
