package com.talnora.google;

/** The app-activity moment types that Google sign-in asks to write. */
public class MomentUtil {
	/**
	 * Each entry is one moment type URL, and the array may list several.
	 */
	public static final String[] ACTIONS = {"http://schemas.google.com/AddActivity"};
}
