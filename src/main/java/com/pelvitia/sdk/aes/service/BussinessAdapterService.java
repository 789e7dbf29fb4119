/*
 * Picks the HTTPS or HTTP post service by the scheme of the configured public URL and forwards the
 * request to it. The overloads differ only in where that URL comes from, the global
 * ConfigFile.MPUBLICURL or appkey's entry, and in whether extra header entries are passed.
 */
package com.pelvitia.sdk.aes.service;

import com.pelvitia.sdk.SDKRequestHead;
import com.pelvitia.sdk.aes.param.ConfigFile;
import com.pelvitia.sdk.log.Log;
import com.pelvitia.sdk.log.NbczLogger;

import java.util.Map;

/**
 * 请求发送。
 *
 */
public class BussinessAdapterService {

	private static Log log = NbczLogger
			.getLog(BussinessAdapterService.class);

	public static byte[] post(String urlStr, byte[] reqJson, SDKRequestHead head)
			throws Exception {
		// The https test must come first because every https URL also starts with http; the choice
		// rests on the configured URL, not on urlStr.
		if (ConfigFile.MPUBLICURL.startsWith("https")) {
			//采用https通讯方式
			return BussinessHTTPSAdapterService.post(urlStr, reqJson, head);
		} else if (ConfigFile.MPUBLICURL.startsWith("http")) {
			//采用http通讯方式
			return BussinessHTTPAdapterService.post(urlStr, reqJson, head);
		} else {
			if (log.isErrorEnabled()) {
				log.error("不能识别的通讯方式，url=["+ urlStr +"]");
			}
		}
		// Reached only for an unrecognized scheme, after logging, so callers get null rather than
		// an exception.
		return null;
	}

	public static byte[] post(String appkey,String urlStr, byte[] reqJson, SDKRequestHead head)
			throws Exception {
		// Reads appkey's configured URL, which requires appkey to be present in
		// ConfigFile.configMap.
		if (ConfigFile.configMap.get(appkey).getMPUBLICURL().startsWith("https")) {
			//采用https通讯方式
			return BussinessHTTPSAdapterService.post(appkey,urlStr, reqJson, head);
		} else if (ConfigFile.configMap.get(appkey).getMPUBLICURL().startsWith("http")) {
			//采用http通讯方式
			return BussinessHTTPAdapterService.post(appkey,urlStr, reqJson, head);
		} else {
			if (log.isErrorEnabled()) {
				log.error("不能识别的通讯方式，url=["+ urlStr +"]");
			}
		}
		return null;
	}


	public static byte[] post(String appkey,String urlStr, byte[] reqJson, SDKRequestHead head,Map<String,String> header)
			throws Exception {
		// Extra header entries are passed unchanged to the chosen transport.
		if (ConfigFile.configMap.get(appkey).getMPUBLICURL().startsWith("https")) {
			//采用https通讯方式
			return BussinessHTTPSAdapterService.post(appkey,urlStr, reqJson, head,header);
		} else if (ConfigFile.configMap.get(appkey).getMPUBLICURL().startsWith("http")) {
			//采用http通讯方式
			return BussinessHTTPAdapterService.post(appkey,urlStr, reqJson, head,header);
		} else {
			if (log.isErrorEnabled()) {
				log.error("不能识别的通讯方式，url=["+ urlStr +"]");
			}
		}
		return null;
	}
}
