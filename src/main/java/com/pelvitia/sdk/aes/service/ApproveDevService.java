/*
 * Builds the encrypted developer-authentication request, then opens and checks its response using
 * SM3, SM2 and SM4 through the SDK's gm utilities. encryString signs selected head fields and
 * wraps Head and Data in JSON. It encrypts that JSON with the caller's random SM4 key and sends
 * the key itself SM2-encrypted. decryString decrypts the response with the same random key,
 * verifies the server signature and stores the returned keys and token in a key store's token map.
 * Each operation has one overload using the KeyStoreFactory singleton and one using the per-appkey
 * key store from ConfigFile.configMap.
 */
package com.pelvitia.sdk.aes.service;

import com.pelvitia.sdk.SDKRequestHead;
import com.pelvitia.sdk.aes.exception.SDKException;
import com.pelvitia.sdk.aes.exception.SDKExceptionEnums;
import com.pelvitia.sdk.aes.param.ConfigFile;
import com.pelvitia.sdk.aes.param.KeyStoreFactory;
import com.pelvitia.sdk.aes.utils.JsonUtils;
import com.pelvitia.sdk.gm.SM2Utils;
import com.pelvitia.sdk.gm.SM3Utils;
import com.pelvitia.sdk.gm.Utils;
import com.pelvitia.sdk.gm.gmnew.SM4Utils;
import com.pelvitia.sdk.json.JsonHelper;
import com.pelvitia.sdk.json.JsonHelperFactory;
import com.pelvitia.sdk.log.Log;
import com.pelvitia.sdk.log.NbczLogger;

import java.util.Map;
import java.util.TreeMap;

/**
 * 报文加密服务
 *
 */
public class ApproveDevService {
	private static Log log = NbczLogger.getLog(ApproveDevService.class);

	/**
	 * B→S（以下简称请求）采用SM4加密+SM2签名 S→B（以下简称响应）采用SM4解密+SM2验签
	 *
	 * @param head
	 *            请求报文头
	 * @param randomKey
	 *            随机对称密钥
	 * @param cntrKey
	 *            业务加密密钥
	 * @param syncKey
	 *            业务报文完整性校验密钥
	 * @throws Exception
	 */
	public static byte[] encry(SDKRequestHead head, byte[] randomKey,
			byte[] cntrKey, byte[] syncKey) throws Exception {

		// Returns the JSON envelope produced by encryString as UTF-8 bytes ready to send.
		return encryString(head, randomKey, cntrKey, syncKey).getBytes("UTF-8");
	}

	/**
	 * B→S加密
	 *
	 * @param head
	 * @param randomKey
	 * @param cntrKey
	 * @param syncKey
	 * @return
	 * @throws Exception
	 */
	public static String encryString(SDKRequestHead head, byte[] randomKey,
			byte[] cntrKey, byte[] syncKey) throws Exception {

		StringBuilder reqSB = new StringBuilder("{");

		// The signature covers only these four head fields, joined with no separator; Java string
		// concatenation turns a null field into the text "null" inside the signed string.
		String hashStr = head.getAPP_Key() + head.getRndm_Num()
				+ head.getMAC_Adr() + head.getIP_Adr();
		byte[] hashByte = SM3Utils.hash(hashStr.getBytes());// 对待签名的字段进行签名
		// The SM3 digest is signed with the merchant private key; Sgn must be set before the head
		// is serialized below, or the JSON head would be sent without it.
		byte[] signValueByte = SM2Utils.signByPrivateKey(hashByte,
				KeyStoreFactory.getInstance().getmerchantPrivatekey());
		head.setSgn(Utils.encryptByBASE64(signValueByte));
		String headJson = JsonUtils.objToJSON(head);// 转化成标准的Json

		// Data carries the caller's business keys Base64-encoded as CntrKey and SyncKey, and the
		// finished string is a complete JSON object embedded as Data.
		String cntrKeyBase64 = Utils.encryptByBASE64(cntrKey);
		JsonUtils.appendField(reqSB, "CntrKey", cntrKeyBase64, true);

		String syncKeyBase64 = Utils.encryptByBASE64(syncKey);
		JsonUtils.appendField(reqSB, "SyncKey", syncKeyBase64, false);
		String data = reqSB.toString();
		// 除了Data、Head其它数据字段不进行加密或验签操作

		reqSB = new StringBuilder("{");
		JsonUtils.appendStruct(reqSB, "Head", headJson, true);
		JsonUtils.appendStruct(reqSB, "Data", data, false);
		// The plaintext is the object holding Head and Data, encoded as UTF-8 before encryption.
		byte[] reqByte = reqSB.toString().getBytes("UTF-8");

		reqSB = new StringBuilder("{");

		// The whole Head/Data object is encrypted with SM4 in ECB mode under randomKey and sent
		// Base64-encoded as ScrtData.
		byte[] reqBySM4 = SM4Utils.encryptData_ECB(randomKey, reqByte);
		JsonUtils.appendField(reqSB, "ScrtData",
				Utils.encryptByBASE64(reqBySM4), true);

		// randomKey travels only in SM2-encrypted form under the open public key, as ScrtKey, so
		// the outer JSON holds just ScrtData and ScrtKey.
		byte[] randomKeyBySM2 = SM2Utils.encrypt(randomKey, KeyStoreFactory
				.getInstance().getOpenPublicKey());
		JsonUtils.appendField(reqSB, "ScrtKey",
				Utils.encryptByBASE64(randomKeyBySM2), false);

		return reqSB.toString();
	}

	/**
	 * S→B解密,对密文进行验签与解密，成功后获取参数
	 *
	 * @param resp
	 * @param randomKey
	 * @param cntrKey
	 * @param syncKey
	 * @throws Exception
	 */
	public static void decry(byte[] resp, byte[] randomKey, byte[] cntrKey,
			byte[] syncKey) throws Exception {

		// Decodes the bytes as UTF-8 and runs decryString for its effect on the token map; the
		// decrypted message is not returned.
		decryString(new String(resp, "UTF-8"), randomKey, cntrKey, syncKey);
	}

	/**
	 * S→B解密,对密文进行验签与解密
	 *
	 * @param resp
	 * @param randomKey
	 * @return
	 * @throws Exception
	 */
	public static String decryString(String resp, byte[] randomKey,
			byte[] cntrKey, byte[] syncKey) throws Exception {

		Map<String, Object> mapObj;
		JsonHelper jsonHelper = JsonHelperFactory.getInstance().getJsonHelper();
		mapObj = jsonHelper.getMapObj(resp, Object.class);
		// A response without ScrtData is treated as a plain error reply; checkApproveDevRes always
		// throws, so decryption never runs with a null scrtData.
		String scrtData = (String) mapObj.get("ScrtData");

		if ( scrtData == null ) {
			checkApproveDevRes(mapObj, jsonHelper);
		}
		String sign = (String) mapObj.get("ScrtSgn");
		byte[] respByte = SM4Utils.decryptData_ECB(randomKey,
				Utils.decryptByBASE64(scrtData));
		String respMsg = new String(respByte, "UTF-8");
		// 响应报文含密钥与令牌，只记录长度
		log.info("开发者认证响应报文长度=["+ respMsg.length() +"]");
		// ScrtSgn is layered: its Base64 decodes to SM4 ciphertext under randomKey, and that
		// plaintext is itself the Base64 text of the SM2 signature, which is why it is decoded a
		// second time below.
		byte[] signByte = SM4Utils.decryptData_ECB(randomKey, Utils.decryptByBASE64(sign));
		// The signature is checked over the decrypted plaintext bytes with the open public key; a
		// mismatch raises CHERSA_ERROR before any field is read or stored.
		boolean signValue = SM2Utils.verifyByPublicKey(respByte, KeyStoreFactory.getInstance().getOpenPublicKey(), Utils.decryptByBASE64(new String(signByte)));

		if (!signValue) {
			throw new SDKException(SDKExceptionEnums.CHERSA_ERROR);
		}

		// The verified message is parsed again, and its Data and Head objects are re-serialized so
		// they can be read as string maps.
		Map<String, Object> dataMap = jsonHelper.getMapObj(respMsg,Object.class);
		String data = jsonHelper.toJSONString(dataMap.get("Data"));
		String headstr = jsonHelper.toJSONString(dataMap.get("Head"));
		Map<String, String> head = JsonUtils.getMapObj(headstr);
		Map<String, String> map = JsonUtils.getMapObj(data);

		// A TreeMap keeps the token entries sorted by key, and fields absent from the response are
		// stored as null values.
		Map<String, Object> tokenMap = new TreeMap<String, Object>();
		// Response keys replace the caller's keys only when both CntrKey and SyncKey are present;
		// otherwise the passed-in pair is stored unchanged, so the two are never mixed.
		if (map.containsKey("CntrKey") && map.containsKey("SyncKey")) {
			cntrKey = Utils.decryptByBASE64(map.get("CntrKey"));
			syncKey = Utils.decryptByBASE64(map.get("SyncKey"));
		}
		tokenMap.put("CntrKey", cntrKey);
		tokenMap.put("SyncKey", syncKey);
		tokenMap.put("APP_Token", map.get("APP_Token"));
		tokenMap.put("expirein", map.get("expirein"));
		tokenMap.put("expires", map.get("expires"));
		tokenMap.put("startTime", map.get("startTime"));
		tokenMap.put("updatetime", map.get("updatetime"));
		tokenMap.put("Txn_Rsp_Cd_Dsc", head.get("Txn_Rsp_Cd_Dsc"));
		tokenMap.put("Txn_Rsp_Inf", head.get("Txn_Rsp_Inf"));// 初始化命令执行结果描述
		tokenMap.put("SYS_RESP_CODE", head.get("SYS_RESP_CODE"));
		tokenMap.put("SYS_RESP_DESC", head.get("SYS_RESP_DESC"));
		// Replaces the token map on the KeyStoreFactory singleton.
		KeyStoreFactory.getInstance().setTokenMap(tokenMap);
		return respMsg;
	}

	/**
	 * Reads retCode and retMsg from the plain response's Data object and throws them as an
	 * SDKException; with no Data or no retCode it throws CONSTANT_ERROR instead, so every path
	 * ends in an exception.
	 */
	private static void checkApproveDevRes(Map<String, Object> mapObj, JsonHelper jsonHelper) throws SDKException {
		if ( mapObj.get("Data") == null ) {
			throw new SDKException(SDKExceptionEnums.CONSTANT_ERROR);
		}
		String data = jsonHelper.toJSONString(mapObj.get("Data"));
		Map<String, String> dataMap = jsonHelper.getMapObj(data);
		String retCode = dataMap.get("retCode");
		String retMsg = dataMap.get("retMsg");
		if ( retCode != null ) {
			throw new SDKException(retCode, retMsg);
		}
		throw new SDKException(SDKExceptionEnums.CONSTANT_ERROR);
	}

	/**
	 * B→S（以下简称请求）采用SM4加密+SM2签名 S→B（以下简称响应）采用SM4解密+SM2验签
	 *
	 * @param head
	 *            请求报文头
	 * @param randomKey
	 *            随机对称密钥
	 * @param cntrKey
	 *            业务加密密钥
	 * @param syncKey
	 *            业务报文完整性校验密钥
	 * @throws Exception
	 */
	public static byte[] encry(String appkey, SDKRequestHead head, byte[] randomKey,
							   byte[] cntrKey, byte[] syncKey) throws Exception {

		// Behaves like the singleton variant, but all keys come from appkey's entry in
		// ConfigFile.configMap.
		return encryString(appkey,head, randomKey, cntrKey, syncKey).getBytes("UTF-8");
	}

	/**
	 * B→S加密
	 *
	 * @param head
	 * @param randomKey
	 * @param cntrKey
	 * @param syncKey
	 * @return
	 * @throws Exception
	 */
	public static String encryString(String appkey,SDKRequestHead head, byte[] randomKey,
									 byte[] cntrKey, byte[] syncKey) throws Exception {

		StringBuilder reqSB = new StringBuilder("{");

		String hashStr = head.getAPP_Key() + head.getRndm_Num()
				+ head.getMAC_Adr() + head.getIP_Adr();
		byte[] hashByte = SM3Utils.hash(hashStr.getBytes());// 对待签名的字段进行签名
		// Signs with the merchant private key of appkey's key store; appkey needs an entry in
		// ConfigFile.configMap because the lookup result is dereferenced directly.
		byte[] signValueByte = SM2Utils.signByPrivateKey(hashByte,
				ConfigFile.configMap.get(appkey).getKEYSTOREFACTORY().getmerchantPrivatekey());
		head.setSgn(Utils.encryptByBASE64(signValueByte));
		String headJson = JsonUtils.objToJSON(head);// 转化成标准的Json

		String cntrKeyBase64 = Utils.encryptByBASE64(cntrKey);
		JsonUtils.appendField(reqSB, "CntrKey", cntrKeyBase64, true);

		String syncKeyBase64 = Utils.encryptByBASE64(syncKey);
		JsonUtils.appendField(reqSB, "SyncKey", syncKeyBase64, false);
		String data = reqSB.toString();
		// 除了Data、Head其它数据字段不进行加密或验签操作

		reqSB = new StringBuilder("{");
		JsonUtils.appendStruct(reqSB, "Head", headJson, true);
		JsonUtils.appendStruct(reqSB, "Data", data, false);
		byte[] reqByte = reqSB.toString().getBytes("UTF-8");

		reqSB = new StringBuilder("{");

		byte[] reqBySM4 = SM4Utils.encryptData_ECB(randomKey, reqByte);
		JsonUtils.appendField(reqSB, "ScrtData",
				Utils.encryptByBASE64(reqBySM4), true);

		// The random key is sealed under the open public key of the same appkey's key store.
		byte[] randomKeyBySM2 = SM2Utils.encrypt(randomKey, ConfigFile.configMap.get(appkey).getKEYSTOREFACTORY()
				.getOpenPublicKey());
		JsonUtils.appendField(reqSB, "ScrtKey",
				Utils.encryptByBASE64(randomKeyBySM2), false);

		return reqSB.toString();
	}

	/**
	 * S→B解密,对密文进行验签与解密，成功后获取参数
	 *
	 * @param resp
	 * @param randomKey
	 * @param cntrKey
	 * @param syncKey
	 * @throws Exception
	 */
	public static void decry(String appkey, byte[] resp, byte[] randomKey, byte[] cntrKey,
			byte[] syncKey) throws Exception {

		// Decodes the bytes as UTF-8 and discards the decrypted message, keeping only the token
		// map update for appkey.
		decryString(appkey,new String(resp, "UTF-8"), randomKey, cntrKey, syncKey);
	}

	/**
	 * S→B解密,对密文进行验签与解密
	 *
	 * @param resp
	 * @param randomKey
	 * @return
	 * @throws Exception
	 */
	public static String decryString(String appkey , String resp, byte[] randomKey, byte[] cntrKey,
			byte[] syncKey) throws Exception {

		Map<String, Object> mapObj;

		JsonHelper jsonHelper = JsonHelperFactory.getInstance().getJsonHelper();
		mapObj = jsonHelper.getMapObj(resp, Object.class);
		String scrtData = (String) mapObj.get("ScrtData");
		if ( scrtData == null ) {
			checkApproveDevRes(mapObj, jsonHelper);
		}
		String sign = (String) mapObj.get("ScrtSgn");
		byte[] respByte = SM4Utils.decryptData_ECB(randomKey,
				Utils.decryptByBASE64(scrtData));
		String respMsg = new String(respByte, "UTF-8");

		// 响应报文含密钥与令牌，只记录长度
		log.info("开发者认证响应报文长度=["+ respMsg.length() +"]");

		byte[] signByte = SM4Utils.decryptData_ECB(randomKey,
				Utils.decryptByBASE64(sign));

		// Verifies against the open public key of appkey's key store, using the same layered
		// signature decoding as the singleton variant.
		boolean signValue = SM2Utils.verifyByPublicKey(respByte,
				ConfigFile.configMap.get(appkey).getKEYSTOREFACTORY().getOpenPublicKey(),
				Utils.decryptByBASE64(new String(signByte)));

		if (!signValue) {
			throw new SDKException(SDKExceptionEnums.CHERSA_ERROR);
		}
		// respMsg is parsed once for Data and once more for Head; the resulting maps match those
		// of the singleton variant.
		Object dataObj = jsonHelper.getMapObj(respMsg, Object.class).get("Data");
		String data = jsonHelper.toJSONString(dataObj);
		Object headObj = jsonHelper.getMapObj(respMsg, Object.class).get("Head");
		Map<String, String> head = jsonHelper.getMapObj(jsonHelper.toJSONString(headObj));
		Map<String, String> map = JsonUtils.getMapObj(data);
		Map<String, Object> tokenMap = new TreeMap<String, Object>();
		if (map.containsKey("CntrKey") && map.containsKey("SyncKey")) {
			cntrKey = Utils.decryptByBASE64(map.get("CntrKey"));
			syncKey = Utils.decryptByBASE64(map.get("SyncKey"));
		}
		// 设置默认的值
		tokenMap.put("CntrKey", cntrKey);
		tokenMap.put("SyncKey", syncKey);
		tokenMap.put("APP_Token", map.get("APP_Token"));
		tokenMap.put("expirein", map.get("expirein"));
		tokenMap.put("expires", map.get("expires"));
		tokenMap.put("startTime", map.get("startTime"));
		tokenMap.put("updatetime", map.get("updatetime"));
		tokenMap.put("Txn_Rsp_Cd_Dsc", head.get("Txn_Rsp_Cd_Dsc"));
		tokenMap.put("Txn_Rsp_Inf", head.get("Txn_Rsp_Inf"));// 初始化命令执行结果描述
		tokenMap.put("SYS_RESP_CODE", head.get("SYS_RESP_CODE"));
		tokenMap.put("SYS_RESP_DESC", head.get("SYS_RESP_DESC"));
		// Stores the tokens on appkey's key store instead of the KeyStoreFactory singleton.
		ConfigFile.configMap.get(appkey).getKEYSTOREFACTORY().setTokenMap(tokenMap);
		return respMsg;
	}

	/**
	 * Returns true when respStr parses as JSON with no top-level Head key, which is how the
	 * encrypted envelope looks; a Head key or any parse exception yields false.
	 */
	public static boolean IsCliperText(String respStr) {
		try {
			JsonHelper jsonHelper = JsonHelperFactory.getInstance().getJsonHelper();
			Map<String, Object> jsonObject = jsonHelper.parseObject(respStr);
			if (jsonObject.containsKey("Head")) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
}
