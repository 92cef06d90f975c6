/*
 * Stand-in for the WeChat speech recognizer: the listener it reports to.
 */
package com.qq.wx.voice.recognizer;

public interface VoiceRecognizerListener {
	void onGetVoiceRecordState(VoiceRecordState state);

	void onVolumeChanged(int volume);

	void onGetResult(VoiceRecognizerResult result);

	void onGetError(int errorCode);
}
