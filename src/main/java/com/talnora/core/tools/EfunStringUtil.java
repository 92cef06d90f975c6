/*
 * Null-tolerant blank checks, an email pattern test and MD5 hex hashing.
 */
package com.talnora.core.tools;

import java.security.MessageDigest;

public class EfunStringUtil {

	/** True for null or blank text. */
	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}

	public static boolean email(String text) {
		return text.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	}

	/** The 32-digit hex MD5 of the text's UTF-8 bytes. */
	public static String toMd5(String text, boolean upperCase) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				// Two digits per byte keep leading zeros, so the 16 digest bytes always give 32
				// characters.
				hex.append(String.format(upperCase ? "%02X" : "%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
