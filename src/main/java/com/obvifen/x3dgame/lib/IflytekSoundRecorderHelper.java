/*
 * Runs each start, stop and cancel on the main looper, so sState changes in order. VoiceStart
 * opens a recorder on sPath and moves from idle to recording. VoiceStop closes the recorder and
 * hands the file to a background recognition thread, which sets the state back to idle.
 * VoiceCancel drops the recording. init must run before VoiceStop, which uses sRecognizer.
 */
package com.obvifen.x3dgame.lib;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.SpeechRecognizer;
import com.unity3d.player.UnityPlayer;

import java.io.File;

/**
 * Voice input for the game: records to the SetPath file, reports volume levels 0..7 while
 * recording, and on stop sends the recognized text. It reports through the game's WXVoiceHelper
 * handlers.
 */
public class IflytekSoundRecorderHelper {
	private static SpeechRecognizer sRecognizer;
	private static String sPath;
	private static MediaRecorder sRecorder;
	private static int sLevel = -1;
	/** 0 idle, 1 recording, 2 recognizing. */
	private static volatile int sState = 0;
	private static final Handler sMain = new Handler(Looper.getMainLooper());

	private static final Runnable sPollVolume = new Runnable() {
		public void run() {
			if (sRecorder != null) {
				// getMaxAmplitude reads 0..32767, so multiplying by 8 and dividing by 32768 gives
				// 0..7: 16384 maps to 4.
				int level = Math.max(0, Math.min(7, sRecorder.getMaxAmplitude() * 8 / 32768));
				if (level != sLevel) {
					sLevel = level;
					UnityPlayer.UnitySendMessage("GameMain", "WXVoiceHelper_OnVolumeChange", String.valueOf(level));
				}
				// Polling ends by itself once stop or cancel clears sRecorder.
				sMain.postDelayed(this, 100);
			}
		}
	};

	public static void init(Context context) {
		sRecognizer = SpeechRecognizer.createRecognizer(context);
		sPath = new File(context.getCacheDir(), "x3dgame_voice.amr").getAbsolutePath();
	}

	public static void SetPath(String path) {
		sPath = path;
	}

	public static void VoiceStart() {
		sMain.post(new Runnable() {
			public void run() {
				if (sState == 0) {
					// Starting at -1 makes the first reading of a new recording always reach the
					// game.
					sLevel = -1;
					sRecorder = SoundRecorderHelper.startRecorder(sPath);
					// When no recorder could be started the state stays idle, so a later VoiceStop
					// does nothing.
					if (sRecorder != null) {
						sState = 1;
						sPollVolume.run();
					}
				}
			}
		});
	}

	public static void VoiceStop() {
		sMain.post(new Runnable() {
			public void run() {
				if (sState != 1) {
					return;
				}
				SoundRecorderHelper.stopRecorder(sRecorder);
				sRecorder = null;
				sState = 2;
				// Taken now so that a later SetPath cannot change the file being recognized.
				final String path = sPath;
				new Thread(new Runnable() {
					public void run() {
						String text = sRecognizer.recognize(path);
						sState = 0;
						UnityPlayer.UnitySendMessage("GameMain", "WXVoiceHelper_OnVoiceFinish", text);
					}
				}).start();
			}
		});
	}

	public static void VoiceCancel() {
		sMain.post(new Runnable() {
			public void run() {
				SoundRecorderHelper.stopRecorder(sRecorder);
				sRecorder = null;
				sState = 0;
				new File(sPath).delete();
			}
		});
	}
}
