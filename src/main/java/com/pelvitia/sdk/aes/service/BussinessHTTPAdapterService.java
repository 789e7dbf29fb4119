/*
 * Sends a body with HTTP POST and returns the complete response body as bytes. The two shorter
 * overloads delegate to the five-argument post, passing null for whichever of appkey and extra
 * headers they lack. The steps run in order: configure the connection, stream the body out, log
 * the response code, read the response into memory. The connection is disconnected in finally
 * whether or not a step throws.
 */
package com.pelvitia.sdk.aes.service;

import com.pelvitia.sdk.SDKRequestHead;
import com.pelvitia.sdk.log.Log;
import com.pelvitia.sdk.log.NbczLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * http请求发送
 *
 */
public class BussinessHTTPAdapterService {

	private static Log log = NbczLogger.getLog(BussinessHTTPAdapterService.class);

	public static byte[] post(String urlStr, byte[] reqJson, SDKRequestHead head) throws Exception {
		return post(null, urlStr, reqJson, head, null);
	}

	public static byte[] post(String appkey, String urlStr, byte[] reqJson, SDKRequestHead head) throws Exception {
		return post(appkey, urlStr, reqJson, head, null);
	}

	/**
	 * POST请求报文，返回响应报文体
	 *
	 * @param appkey
	 * @param urlStr
	 * @param reqJson
	 * @param head
	 * @param header
	 *            附加的请求头
	 * @return
	 * @throws Exception
	 */
	public static byte[] post(String appkey, String urlStr, byte[] reqJson, SDKRequestHead head,
			Map<String, String> header) throws Exception {
		URLConnectionAdapter connection = new URLConnectionAdapter(urlStr);
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			// The JSON content type is added before the caller's optional extra headers.
			connection.addRequestProperty("Content-Type", "application/json;charset=UTF-8");
			// A null header map simply means no extra headers.
			if (header != null) {
				for (Map.Entry<String, String> entry : header.entrySet()) {
					connection.addRequestProperty(entry.getKey(), entry.getValue());
				}
			}
			// The body is fully written before the response code and body are read below.
			NbczLogger.copy(new ByteArrayInputStream(reqJson), connection.getUrlConnection().getOutputStream());
			log.info("请求url=[" + urlStr + "]，响应码=[" + connection.getResponseCode() + "]");
			ByteArrayOutputStream resp = new ByteArrayOutputStream();
			// The whole response is buffered in memory before it is returned.
			NbczLogger.copy(connection.getInputStream(), resp);
			return resp.toByteArray();
		} finally {
			connection.disconnect();
		}
	}
}
