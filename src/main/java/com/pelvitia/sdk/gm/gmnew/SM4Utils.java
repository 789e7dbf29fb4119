/*
 * Encrypts and decrypts with SM4 in ECB mode with PKCS7 padding. Both methods go through process,
 * which differs only by the direction flag and builds a new cipher each call.
 */
package com.pelvitia.sdk.gm.gmnew;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * SM4加解密，ECB模式，PKCS7填充，16字节密钥
 *
 */
public class SM4Utils {

	public static byte[] encryptData_ECB(byte[] key, byte[] data) throws Exception {
		return process(true, key, data);
	}

	public static byte[] decryptData_ECB(byte[] key, byte[] data) throws Exception {
		return process(false, key, data);
	}

	private static byte[] process(boolean encrypt, byte[] key, byte[] data) throws Exception {
		BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
		// SM4 needs a 16-byte key; any other length is rejected here.
		cipher.init(encrypt, new KeyParameter(key));
		// getOutputSize is only an upper bound, so the real length is tracked and trimmed.
		// Encrypting 20 bytes gives 32; decrypting those 32 uses a 32-byte buffer and returns 20.
		byte[] out = new byte[cipher.getOutputSize(data.length)];
		int length = cipher.processBytes(data, 0, data.length, out, 0);
		// On decryption, doFinal strips the padding and throws InvalidCipherTextException if the
		// padding is malformed.
		length += cipher.doFinal(out, length);
		byte[] result = new byte[length];
		System.arraycopy(out, 0, result, 0, length);
		return result;
	}
}
