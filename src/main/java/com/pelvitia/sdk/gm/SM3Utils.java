/*
 * Returns the 32-byte SM3 digest of the whole array, using a new digest per call.
 */
package com.pelvitia.sdk.gm;

import org.bouncycastle.crypto.digests.SM3Digest;

/**
 * SM3摘要
 *
 */
public class SM3Utils {

	public static byte[] hash(byte[] data) {
		SM3Digest digest = new SM3Digest();
		digest.update(data, 0, data.length);
		byte[] hash = new byte[digest.getDigestSize()];
		digest.doFinal(hash, 0);
		return hash;
	}
}
