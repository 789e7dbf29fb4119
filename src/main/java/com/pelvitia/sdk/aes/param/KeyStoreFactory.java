/*
 * Holds one application's hex SM2 merchant private key, the platform public key and the token map,
 * all as plain mutable fields with no synchronization. getInstance returns one eagerly created
 * static instance for the single-application case. Callers set the keys before any code reads
 * them, as the example does. No constructor is declared, so the implicit public one also allows
 * separate instances, for example one per AppConfig.
 */
package com.pelvitia.sdk.aes.param;

import java.util.Map;

/**
 * 一个应用的密钥：商户SM2私钥、开放平台SM2公钥（十六进制），及开发者认证后的令牌
 *
 */
public class KeyStoreFactory {

	private static final KeyStoreFactory instance = new KeyStoreFactory();

	private String merchantPrivatekey;

	private String openPublicKey;

	/**
	 * Stays null until setTokenMap is called. The getter returns this same map object.
	 */
	private Map<String, Object> tokenMap;

	/**
	 * 单应用时使用的实例
	 * @return
	 */
	public static KeyStoreFactory getInstance() {
		return instance;
	}

	/**
	 * 商户SM2私钥
	 * @return
	 */
	public String getmerchantPrivatekey() {
		return merchantPrivatekey;
	}

	public void setmerchantPrivatekey(String merchantPrivatekey) {
		this.merchantPrivatekey = merchantPrivatekey;
	}

	/**
	 * 开放平台SM2公钥
	 * @return
	 */
	public String getOpenPublicKey() {
		return openPublicKey;
	}

	public void setOpenPublicKey(String openPublicKey) {
		this.openPublicKey = openPublicKey;
	}

	/**
	 * 开发者认证获得的令牌：APP_Token、expirein、CntrKey、SyncKey等
	 * @return
	 */
	public Map<String, Object> getTokenMap() {
		return tokenMap;
	}

	public void setTokenMap(Map<String, Object> tokenMap) {
		this.tokenMap = tokenMap;
	}
}
