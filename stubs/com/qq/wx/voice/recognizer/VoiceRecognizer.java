/*
 * Stand-in for the WeChat speech recognizer. No recognition service can be had here: it walks
 * through the recording states and, on stop, reports an empty result. Callbacks are posted to
 * the main looper.
 */
package com.qq.wx.voice.recognizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class VoiceRecognizer {
	private static VoiceRecognizer sInstance;
	private VoiceRecognizerListener mListener;
	private boolean mInit;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public static synchronized VoiceRecognizer shareInstance() {
		if (sInstance == null) {
			sInstance = new VoiceRecognizer();
		}
		return sInstance;
	}

	public void setSilentTime(int ms) {
	}

	public void setListener(VoiceRecognizerListener l) {
		mListener = l;
	}

	public int init(Context context, String key) {
		Log.i("VoiceRecognizer", "init key=" + key);
		mInit = true;
		return 0;
	}

	public int start() {
		if (!mInit) {
			return -1;
		}
		report(VoiceRecordState.Start);
		return 0;
	}

	public void stop() {
		final VoiceRecognizerListener l = mListener;
		report(VoiceRecordState.Complete);
		mHandler.post(new Runnable() {
			public void run() {
				if (l != null) {
					l.onGetResult(new VoiceRecognizerResult());
				}
			}
		});
	}

	public void cancel() {
		report(VoiceRecordState.Canceling);
		report(VoiceRecordState.Canceled);
	}

	public void destroy() {
		mListener = null;
		mInit = false;
	}

	private void report(final VoiceRecordState state) {
		final VoiceRecognizerListener l = mListener;
		mHandler.post(new Runnable() {
			public void run() {
				if (l != null) {
					l.onGetVoiceRecordState(state);
				}
			}
		});
	}
}
