package com.talnora.core.cipher;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes the credentials kept in "Efun.db" in two reversible forms, DES and AES; each decrypt
 * inverts its own encrypt. Empty input, or text that does not decode, gives "".
 */
public class EfunCipher {

	/**
	 * DES needs an 8-byte key and AES a 16-, 24- or 32-byte one. Changing these strings leaves
	 * stored values undecryptable.
	 */
	private static final byte[] DES_KEY = "Tn8sQe3k".getBytes();
	private static final byte[] DATA_KEY = "Tn8sQe3kCoreData".getBytes();

	public static String encryptEfunDES(String text) {
		return run(Cipher.ENCRYPT_MODE, "DES", DES_KEY, text);
	}

	public static String decryptEfunDES(String text) {
		return run(Cipher.DECRYPT_MODE, "DES", DES_KEY, text);
	}

	public static String encryptEfunData(String text) {
		return run(Cipher.ENCRYPT_MODE, "AES", DATA_KEY, text);
	}

	public static String decryptEfunData(String text) {
		return run(Cipher.DECRYPT_MODE, "AES", DATA_KEY, text);
	}

	private static String run(int mode, String algorithm, byte[] key, String text) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		try {
			// Both modes must use the same transformation, or earlier stored values no longer
			// decrypt.
			Cipher cipher = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(key, algorithm));
			if (mode == Cipher.ENCRYPT_MODE) {
				// NO_WRAP keeps the Base64 on one line. For example, 5 bytes of text pad to one
				// 8-byte DES block, which gives 12 Base64 chars.
				return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
			}
			return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
