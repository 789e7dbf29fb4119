/*
 * Base for business beans: each instance creates its own CommonResponse, which is exposed only
 * through getResp.
 */
package com.pelvitia.sdk;

/**
 * 业务对象基类，持有通用响应
 *
 */
public abstract class AbstractBussinessBean {

	private CommonResponse resp = new CommonResponse();

	/**
	 * 通用响应
	 * @return
	 */
	public CommonResponse getResp() {
		return resp;
	}
}
