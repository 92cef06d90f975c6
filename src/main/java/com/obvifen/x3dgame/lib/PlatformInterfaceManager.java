/*
 * A lazily built singleton maps integer keys to PlatformInterface functions. The script calls
 * CallPlatformFunc, or its string-key form, and gets the function's return value. Java answers
 * later through CallScriptFunc with the script's callid.
 */
package com.obvifen.x3dgame.lib;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the functions the game script calls by integer key. A later registration for a key
 * replaces the earlier one.
 */
public class PlatformInterfaceManager {
	private static final String TAG = "PlatformInterface";
	private static PlatformInterfaceManager sInstance;
	private final Map<Integer, PlatformInterface> mFuncs = new HashMap<Integer, PlatformInterface>();

	public static synchronized PlatformInterfaceManager Instance() {
		if (sInstance == null) {
			sInstance = new PlatformInterfaceManager();
		}
		return sInstance;
	}

	public synchronized void RegistPlatformFunc(int key, PlatformInterface func) {
		if (mFuncs.put(key, func) != null) {
			Log.d(TAG, "platform func " + key + " replaced");
		}
	}

	public String CallPlatformFunc(int key, String data, int callid) {
		PlatformInterface func;
		synchronized (this) {
			// Only the lookup is locked; the function runs outside the lock, so a long call does
			// not block registration or other calls.
			func = mFuncs.get(key);
		}
		if (func == null) {
			Log.e(TAG, "no platform func for key " + key);
			// An unknown key gives null, the same as a function that returns no value.
			return null;
		}
		return func.PlatformFunc(data, callid);
	}

	public String CallPlatformFuncByString(String key, String data, int callid) {
		int intKey;
		try {
			// " 7 " calls key 7; null or "x" gives null.
			intKey = Integer.parseInt(key.trim());
		} catch (RuntimeException e) {
			Log.e(TAG, "bad platform func key " + key);
			return null;
		}
		return CallPlatformFunc(intKey, data, callid);
	}

	/** Answers the script's pending call callid, from Java to the script. */
	public void CallScriptFunc(int callid, String data) {
		JSONObject json = new JSONObject();
		try {
			json.put("callid", callid);
			json.put("data", data == null ? "" : data);
		} catch (JSONException e) {
			Log.e(TAG, "CallScriptFunc " + e);
		}
		// The game gets JSON such as {"callid":3,"data":""}; null data is sent as "".
		UnityPlayer.UnitySendMessage("GameMain", "PlatformInterfaceManager_CallScriptFunc", json.toString());
	}
}
