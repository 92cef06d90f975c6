/*
 * Stand-in for the WeChat speech recognizer: the recording states it reports.
 */
package com.qq.wx.voice.recognizer;

public enum VoiceRecordState {
	Start, Complete, Canceling, Canceled
}
