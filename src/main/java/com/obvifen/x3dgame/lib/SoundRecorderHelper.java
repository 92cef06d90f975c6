/*
 * Records microphone audio to a file and plays recorded or downloaded voice files, keeping the
 * current recorder and player in static fields. Each public call posts its work to the main
 * thread's Handler, so sRecorder and sPlayer are only read and changed there, in the order the
 * calls were made. startRecord replaces any running recorder, and stopRecord and endRecord release
 * it. playRecord stops the current player before playing; when the file is missing and a url is
 * given, it downloads the file on a background thread first.
 */
package com.obvifen.x3dgame.lib;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Records voice messages to a file and plays them, downloading a message first when only its url
 * is known.
 */
public class SoundRecorderHelper {
	private static final String TAG = "SoundRecorderHelper";
	private static MediaRecorder sRecorder;
	private static MediaPlayer sPlayer;
	/**
	 * Main-looper handler that every public entry point posts through, which keeps recorder and
	 * player state on one thread.
	 */
	private static final Handler sMain = new Handler(Looper.getMainLooper());

	/** Called at the game's start; recording and playing need no context. */
	public static void init(Context context) {
	}

	/** Starts recording AMR to path; returns the recorder, or null when it could not start. */
	static MediaRecorder startRecorder(String path) {
		MediaRecorder recorder = new MediaRecorder();
		try {
			// Creates missing parent directories so the recorder can open the output path; a bare
			// file name has no parent and is skipped.
			File parent = new File(path).getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			// The setters run in the order MediaRecorder needs: source, then format, then encoder
			// and output file, then prepare and start.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(path);
			recorder.prepare();
			recorder.start();
			return recorder;
		} catch (Exception e) {
			Log.e(TAG, "record " + path + ": " + e);
			// On any failure the half-configured recorder is released here and null is returned,
			// so callers store null rather than an unusable recorder.
			recorder.release();
			return null;
		}
	}

	static void stopRecorder(MediaRecorder recorder) {
		if (recorder != null) {
			try {
				// stop can throw, e.g. when nothing was captured yet; that is logged and release
				// still runs.
				recorder.stop();
			} catch (Exception e) {
				Log.e(TAG, "stop recorder: " + e);
			}
			recorder.release();
		}
	}

	public static void startRecord(final String path) {
		sMain.post(new Runnable() {
			public void run() {
				// Stopping first means a second startRecord ends the earlier recording instead of
				// leaving it running.
				stopRecorder(sRecorder);
				sRecorder = startRecorder(path);
			}
		});
	}

	public static void stopRecord() {
		sMain.post(new Runnable() {
			public void run() {
				stopRecorder(sRecorder);
				sRecorder = null;
			}
		});
	}

	public static void playRecord(final String path, final String url) {
		sMain.post(new Runnable() {
			public void run() {
				stopPlayer();
				// An existing local file, or a null or empty url, goes straight to play; a missing
				// file with no url fails inside play and is only logged.
				if (new File(path).exists() || url == null || url.isEmpty()) {
					play(path);
					return;
				}
				// Network I/O must stay off the main thread, so only the download runs here and
				// playback is posted back to the handler.
				new Thread(new Runnable() {
					public void run() {
						try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(path)) {
							Unity3DHelper.copy(in, out);
						} catch (Exception e) {
							Log.e(TAG, "download " + url + ": " + e);
							// On a failed download nothing is played.
							return;
						}
						sMain.post(new Runnable() {
							public void run() {
								play(path);
							}
						});
					}
				}).start();
			}
		});
	}

	private static void play(String path) {
		try {
			// prepare is synchronous; any failure falls to stopPlayer, which releases and clears
			// sPlayer.
			sPlayer = new MediaPlayer();
			sPlayer.setDataSource(path);
			sPlayer.prepare();
			sPlayer.start();
		} catch (Exception e) {
			Log.e(TAG, "play " + path + ": " + e);
			stopPlayer();
		}
	}

	private static void stopPlayer() {
		if (sPlayer != null) {
			try {
				sPlayer.stop();
			} catch (Exception e) {
				Log.e(TAG, "stop player: " + e);
			}
			sPlayer.release();
			sPlayer = null;
		}
	}

	public static void endRecord() {
		sMain.post(new Runnable() {
			public void run() {
				stopPlayer();
				stopRecorder(sRecorder);
				sRecorder = null;
			}
		});
	}
}
