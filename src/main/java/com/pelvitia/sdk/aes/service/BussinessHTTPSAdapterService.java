package com.pelvitia.sdk.aes.service;

/**
 * https请求发送：与http共用发送逻辑，URLConnectionAdapter对https地址使用HttpsURLConnection，
 * 证书按JVM自身的信任设置校验
 *
 */
public class BussinessHTTPSAdapterService extends BussinessHTTPAdapterService {
}
