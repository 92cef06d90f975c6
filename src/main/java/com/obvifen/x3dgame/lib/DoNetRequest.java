package com.obvifen.x3dgame.lib;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fire-and-forget HTTP GET for the game: the body is read and dropped, the response code is logged.
 */
public class DoNetRequest {
	private static final String TAG = "DoNetRequest";

	/** Called at the game's start; the requests need no context. */
	public static void init(Context context) {
	}

	public static void DoGetRequest(final String url) {
		// Each call gets its own thread, since Android throws on network access from the main
		// thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					int code = conn.getResponseCode();
					// Responses of 400 and up carry their body on the error stream, where
					// getInputStream would throw.
					try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
						// getErrorStream can be null, which ends the loop at once. The body is
						// drained before disconnect.
						while (in != null && in.read(new byte[4096]) > 0) {
						}
					}
					conn.disconnect();
					Log.i(TAG, "GET " + url + " -> " + code);
				} catch (Exception e) {
					Log.e(TAG, "GET " + url + " failed: " + e);
				}
			}
		}).start();
	}
}
