/*
 * Stand-in for the iFlytek speech recognizer. No recognition service can be had here, so every
 * recording is recognized as empty text.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

public class SpeechRecognizer {
	public static SpeechRecognizer createRecognizer(Context context) {
		return new SpeechRecognizer();
	}

	public String recognize(String audioFilePath) {
		Log.i("SpeechRecognizer", "no recognition available for " + audioFilePath);
		return "";
	}
}
