package com.pelvitia.sdk.aes.param;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SDK配置
 *
 */
public class ConfigFile {

	/**
	 * 开放平台地址，以https开头时采用https通讯
	 */
	public static String MPUBLICURL;

	/**
	 * 多应用配置：appkey → 该应用的配置
	 */
	public static Map<String, AppConfig> configMap = new ConcurrentHashMap<String, AppConfig>();
}
