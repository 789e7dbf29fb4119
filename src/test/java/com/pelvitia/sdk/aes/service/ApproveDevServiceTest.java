/*
 * Runs developer approval end to end against a PlatformStub http server on a free loopback port.
 * ApproveDevService.encry builds the request from a head and three 16-byte keys, and
 * BussinessAdapterService.post sends it. decry or decryString then verifies and decrypts the
 * answer, or throws SDKException. The static setup loads both property files and sets the default
 * KeyStoreFactory keys and ConfigFile.MPUBLICURL before any test runs. The appkey-less forms use
 * that default instance, while the appKey forms use the entry for that key in
 * ConfigFile.configMap.
 */
package com.pelvitia.sdk.aes.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelvitia.sdk.SDKRequestHead;
import com.pelvitia.sdk.aes.exception.SDKException;
import com.pelvitia.sdk.aes.exception.SDKExceptionEnums;
import com.pelvitia.sdk.aes.param.AppConfig;
import com.pelvitia.sdk.aes.param.ConfigFile;
import com.pelvitia.sdk.aes.param.KeyStoreFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import platform.PlatformStub;

/**
 * 开发者认证：请求加密、经 http 发往开放平台替身、应答验签解密
 */
public class ApproveDevServiceTest {

	/**
	 * merchant.properties supplies the appKey, the merchant private key and the platform public
	 * key; platform.properties is used here only for its merchantPublicKey, which serves as a
	 * wrong verifying key.
	 */
	private static final Properties merchant = new Properties();
	private static final Properties platform = new Properties();
	private static HttpServer server;
	private static String url;

	/**
	 * Each key is 16 ASCII bytes; assertToken expects CntrKey and SyncKey back byte for byte,
	 * which works because PlatformStub copies the Data values it was sent into its answer.
	 */
	private final byte[] randomKey = "0123456789abcdef".getBytes();
	private final byte[] cntrKey = "cntr-key-16bytes".getBytes();
	private final byte[] syncKey = "sync-key-16bytes".getBytes();

	@BeforeClass
	public static void startPlatform() throws Exception {
		try (InputStream in = new FileInputStream("stubs/merchant.properties")) {
			merchant.load(in);
		}
		try (InputStream in = new FileInputStream(PlatformStub.CONFIG)) {
			platform.load(in);
		}
		// Port 0 lets the server take any free port, and a null keystore gives plain http, so the
		// URL is built from the port actually bound.
		server = PlatformStub.start(0, null, null);
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/approve";
		KeyStoreFactory.getInstance().setmerchantPrivatekey(merchant.getProperty("merchantPrivatekey"));
		KeyStoreFactory.getInstance().setOpenPublicKey(merchant.getProperty("openPublicKey"));
		ConfigFile.MPUBLICURL = url;
	}

	@AfterClass
	public static void stopPlatform() {
		server.stop(0);
	}

	/**
	 * A separate KeyStoreFactory per AppConfig lets each configMap entry verify answers with its
	 * own platform public key while sharing the merchant private key.
	 */
	private static KeyStoreFactory keys(String openPublicKey) {
		KeyStoreFactory keys = new KeyStoreFactory();
		keys.setmerchantPrivatekey(merchant.getProperty("merchantPrivatekey"));
		keys.setOpenPublicKey(openPublicKey);
		return keys;
	}

	private static SDKRequestHead head(String appKey) {
		SDKRequestHead head = new SDKRequestHead();
		head.setAPP_Key(appKey);
		head.setRndm_Num("123456");
		head.setMAC_Adr("00-16-3E-00-00-01");
		head.setIP_Adr("127.0.0.1");
		return head;
	}

	/**
	 * After decryption the token map holds both the answer's Head codes and its Data fields
	 * (APP_Token, expirein 7200), plus the CntrKey and SyncKey bytes the test sent.
	 */
	private void assertToken(Map<String, Object> token) {
		assertNotNull(token.get("APP_Token"));
		assertEquals("7200", token.get("expirein"));
		assertEquals("000000", token.get("Txn_Rsp_Cd_Dsc"));
		assertEquals("000000", token.get("SYS_RESP_CODE"));
		assertArrayEquals(cntrKey, (byte[]) token.get("CntrKey"));
		assertArrayEquals(syncKey, (byte[]) token.get("SyncKey"));
	}

	@Test
	public void singleAppGetsTokenFromPlatform() throws Exception {
		SDKRequestHead head = head(merchant.getProperty("appKey"));

		byte[] resp = BussinessAdapterService.post(url, ApproveDevService.encry(head, randomKey, cntrKey, syncKey), head);
		// The encrypted answer holds ScrtData and ScrtSgn and no Head, so IsCliperText must accept
		// it before decry is called.
		assertTrue(ApproveDevService.IsCliperText(new String(resp, "UTF-8")));
		ApproveDevService.decry(resp, randomKey, cntrKey, syncKey);

		assertToken(KeyStoreFactory.getInstance().getTokenMap());
	}

	@Test
	public void appkeyFormsUseTheirAppsConfigAndCatchBadSignature() throws Exception {
		String appKey = merchant.getProperty("appKey");
		// The real app gets the merchant-side platform public key, while "forged" gets the
		// merchant public key from platform.properties. The same answer therefore passes under
		// appKey and fails signature checking under forged.
		ConfigFile.configMap.put(appKey, new AppConfig(url, keys(merchant.getProperty("openPublicKey"))));
		// 用错误的平台公钥验签
		ConfigFile.configMap.put("forged", new AppConfig(url, keys(platform.getProperty("merchantPublicKey"))));
		SDKRequestHead head = head(appKey);

		// The appKey forms take their keys from ConfigFile.configMap, so the token is checked in
		// that app's KeyStoreFactory, not in the default instance.
		byte[] req = ApproveDevService.encry(appKey, head, randomKey, cntrKey, syncKey);
		String resp = new String(BussinessAdapterService.post(appKey, url, req, head), "UTF-8");
		ApproveDevService.decryString(appKey, resp, randomKey, cntrKey, syncKey);
		assertToken(ConfigFile.configMap.get(appKey).getKEYSTOREFACTORY().getTokenMap());

		// Same answer and same randomKey, so only signature verification differs; it must fail
		// with CHERSA_ERROR, compared by enum identity.
		try {
			ApproveDevService.decryString("forged", resp, randomKey, cntrKey, syncKey);
			fail();
		} catch (SDKException e) {
			assertEquals(SDKExceptionEnums.CHERSA_ERROR, e.getExceptionEnums());
		}
	}

	@Test
	public void plainErrorAnswerThrowsPlatformCodeAndMessage() throws Exception {
		// UNKNOWN_APP does not match the appKey in platform.properties, so PlatformStub answers in
		// plain JSON with retCode PLT002 and a message containing the app key.
		SDKRequestHead head = head("UNKNOWN_APP");

		byte[] resp = BussinessAdapterService.post(url, ApproveDevService.encry(head, randomKey, cntrKey, syncKey), head);
		SDKException platformError = null;
		try {
			ApproveDevService.decry(resp, randomKey, cntrKey, syncKey);
			fail();
		} catch (SDKException e) {
			platformError = e;
		}
		try {
			// A hand-written plain error answer with retCode PLT001 must become an SDKException
			// carrying that code, thrown while the earlier PLT002 exception is still held.
			ApproveDevService.decryString("{\"Data\":{\"retCode\":\"PLT001\",\"retMsg\":\"other\"}}", randomKey, cntrKey, syncKey);
			fail();
		} catch (SDKException e) {
			assertEquals("PLT001", e.getExceptionEnums().getCode());
		}
		// 后一次错误应答不改动前一个异常的码
		assertEquals("PLT002", platformError.getExceptionEnums().getCode());
		assertTrue(platformError.getMessage().contains("UNKNOWN_APP"));
	}

	@Test
	public void answerWithHeadIsNotCipherText() {
		// Both an answer with a Head and text that is not JSON must give false rather than an
		// exception.
		assertFalse(ApproveDevService.IsCliperText("{\"Head\":{\"Txn_Rsp_Cd_Dsc\":\"000000\"},\"Data\":{}}"));
		assertFalse(ApproveDevService.IsCliperText("not json"));
	}
}
