/*
 * Hashes text with MD5 after encoding it in a named charset, and spells the 16-byte digest as 32
 * hex characters.
 */
package com.lanmerix.lib;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
	/**
	 * Lowercase hex MD5 of the text's bytes in the given charset.
	 */
	public static String MD5Encode(String text, String charset) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName(charset)));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Negative bytes format as unsigned, so -1 gives "ff" and 10 gives "0a".
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
