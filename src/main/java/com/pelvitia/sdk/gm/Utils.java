/*
 * Standard padded Base64, not the URL-safe alphabet; nothing is encrypted. Decoding throws
 * IllegalArgumentException on invalid input.
 */
package com.pelvitia.sdk.gm;

import java.util.Base64;

/**
 * Base64编解码
 *
 */
public class Utils {

	public static String encryptByBASE64(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decryptByBASE64(String data) {
		return Base64.getDecoder().decode(data);
	}
}
