/*
 * Before init, or after init with null, the queries return "" or false. Two values carry across
 * calls: sUserId comes from the "userid" login parameter and goes into setUserInfo, and sRoleName
 * comes from setUserInfo and goes into openPay. A pay opened before setUserInfo therefore sends an
 * empty role name. Login results reach the game as JSON through UnitySendMessage.
 */
package com.obvifen.x3dgame.lib;

import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards the game's platform calls to the channel SDK handed in by init. Without an SDK every
 * forward does nothing.
 */
public class PlatformHelper {
	private static final String TAG = "PlatformHelper";
	private static IQdSDKAbstract sSdk;
	private static String sUserId = "";
	private static String sRoleName = "";

	public static void init(IQdSDKAbstract sdk) {
		sSdk = sdk;
	}

	public static String getChannelId() {
		return sSdk == null ? "" : sSdk._QdgetChannelId();
	}

	public static void openLogin() {
		if (sSdk != null) {
			sSdk._QdopenLogin();
		}
	}

	/** The channel SDK has no YYB login, so the script's failure callback is answered at once. */
	public static void openYYBLogin(int callbackFailed) {
		PlatformInterfaceManager.Instance().CallScriptFunc(callbackFailed, "");
	}

	public static void logout(String extend) {
		if (sSdk != null) {
			sSdk._Qdlogout(extend);
		}
	}

	public static void sendSDKStatistic(int type, String msg) {
		if (sSdk != null) {
			sSdk._QdSendStatistic(type, msg);
		}
	}

	public static void openUserPanel() {
		if (sSdk != null) {
			sSdk._QdopenUserPanel();
		}
	}

	/** productName carries the store product id (ext2); platformToken has no slot in the SDK. */
	public static void openPay(int chargeId, int amount, int rate, int serverIndex, int productId, int roleIndex,
			String platformToken, String platformUserId, String platformUserName, String currencyName, float currencyRate,
			String ioid, String extraInfo, String productName, String productDesc, String serverName) {
		if (sSdk != null) {
			// Reorders the game's arguments: productId becomes pid, serverIndex becomes sid,
			// roleIndex becomes rid, rate becomes the price, currencyRate becomes the exchange,
			// and ioid, productName and productDesc fill ext1 to ext3.
			sSdk._QdopenPay(chargeId, amount, rate, productId, serverIndex, roleIndex, platformUserId, platformUserName,
					serverName, currencyName, currencyRate, sRoleName, extraInfo, ioid, productName, productDesc);
		}
	}

	public static void setUserInfo(int roleCreated, int level, int amount, String roleIndex, String roleName,
			String serverIndex, String serverName, int reason, String ioid) {
		// Kept even with no SDK, so that a later openPay carries the role name.
		sRoleName = roleName;
		if (sSdk != null) {
			// The SDK gets pid 0 and an empty platform user name; indexes that are not numbers
			// become 0.
			sSdk._QdsetUserInfo(0, toInt(serverIndex), toInt(roleIndex), sUserId, "", serverName, roleName, level, ioid);
		}
	}

	private static int toInt(String s) {
		try {
			// " 12" gives 12; null or "abc" throws and gives 0.
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static boolean isSdkExit() {
		return sSdk != null && sSdk._QdisSdkQuit();
	}

	public static void doSdkQuit(Runnable onQuit) {
		if (sSdk != null) {
			sSdk._QddoSdkQuit(onQuit);
		}
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (sSdk != null) {
			sSdk._QdonActivityResult(requestCode, resultCode, data);
		}
	}

	public static void onStart() {
		Log.d(TAG, "onStart");
	}

	public static void onPause() {
		if (sSdk != null) {
			sSdk._QdonPause();
		}
	}

	public static void onStop() {
		Log.d(TAG, "onStop");
	}

	public static void onRestart() {
		Log.d(TAG, "onRestart");
	}

	public static void onResume() {
		if (sSdk != null) {
			sSdk._QdonResume();
		}
	}

	public static void exit() {
		if (sSdk != null) {
			// The SDK's destroy step comes before its exit.
			sSdk._QdonDestory();
			sSdk._Qdexit();
		}
	}

	public static void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent " + intent);
	}

	/** keyValues is flat: key0, value0, key1, value1, ... */
	public static void loginResult(int state, String uid, String token, String msg, String[] keyValues) {
		JSONObject params = new JSONObject();
		JSONObject result = new JSONObject();
		try {
			// An odd trailing key with no value is skipped: five entries give two pairs.
			for (int i = 0; i + 1 < keyValues.length; i += 2) {
				params.put(keyValues[i], keyValues[i + 1]);
			}
			// Without a userid key the earlier user id is kept.
			sUserId = params.optString("userid", sUserId);
			result.put("state", state).put("uid", uid).put("token", token).put("msg", msg).put("params", params);
		} catch (JSONException e) {
			Log.e(TAG, "loginResult " + e);
		}
		// Sent even after a JSON error, with whatever fields had been put by then.
		UnityPlayer.UnitySendMessage("GameMain", "PlatformHelper_OnLoginResult", result.toString());
	}
}
