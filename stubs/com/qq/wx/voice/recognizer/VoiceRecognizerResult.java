/*
 * Stand-in for the WeChat speech recognizer: a recognition result, a list of words.
 */
package com.qq.wx.voice.recognizer;

import java.util.ArrayList;
import java.util.List;

public class VoiceRecognizerResult {
	public List<Word> words = new ArrayList<Word>();

	public static class Word {
		public String text;
	}
}
