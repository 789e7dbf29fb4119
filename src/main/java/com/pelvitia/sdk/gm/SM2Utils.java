/*
 * Provides SM2 signing, verification and public-key encryption on the sm2p256v1 curve through
 * Bouncy Castle. The curve and domain parameters are built once in static fields and shared by all
 * calls. Each method creates its own signer or engine, so calls share no mutable state. Private
 * keys are hex scalars parsed with BigInteger. Public keys are hex point encodings decoded by
 * publicKey.
 */
package com.pelvitia.sdk.gm;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;

/**
 * SM2签名、验签与加密（sm2p256v1曲线；私钥为32字节标量、公钥为04‖x‖y，均为十六进制）
 *
 */
public class SM2Utils {

	private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");

	private static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(),
			CURVE.getG(), CURVE.getN(), CURVE.getH());

	/**
	 * SM3withSM2签名，DER编码
	 */
	public static byte[] signByPrivateKey(byte[] data, String privateKey) throws Exception {
		SM2Signer signer = new SM2Signer();
		// No user ID is supplied, so both signing here and verifying below use the signer's
		// default ID. A fresh SecureRandom per call makes repeated signatures of the same data
		// differ.
		signer.init(true, new ParametersWithRandom(
				new ECPrivateKeyParameters(new BigInteger(privateKey, 16), DOMAIN), new SecureRandom()));
		signer.update(data, 0, data.length);
		return signer.generateSignature();
	}

	/**
	 * SM3withSM2验签，签名不符时返回false
	 */
	public static boolean verifyByPublicKey(byte[] data, String publicKey, byte[] sign) {
		SM2Signer signer = new SM2Signer();
		// Non-hex input or an invalid point fails inside publicKey before any verification.
		signer.init(false, publicKey(publicKey));
		signer.update(data, 0, data.length);
		return signer.verifySignature(sign);
	}

	/**
	 * SM2公钥加密，密文为C1C3C2
	 */
	public static byte[] encrypt(byte[] data, String publicKey) throws Exception {
		// Output is C1 (a 65-byte uncompressed point), then C3 (a 32-byte SM3 hash), then C2 (the
		// same length as the input). For example, 16 bytes in gives 113 bytes out; the receiver
		// must expect the same C1C3C2 order.
		SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
		engine.init(true, new ParametersWithRandom(publicKey(publicKey), new SecureRandom()));
		return engine.processBlock(data, 0, data.length);
	}

	private static ECPublicKeyParameters publicKey(String publicKey) {
		// The hex must decode to a valid encoded point on this curve, or decoding throws.
		return new ECPublicKeyParameters(CURVE.getCurve().decodePoint(Hex.decode(publicKey)), DOMAIN);
	}
}
