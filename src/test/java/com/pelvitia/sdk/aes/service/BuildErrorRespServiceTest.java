/*
 * Checks that BuildErrorRespService writes one code and message to both the top-level
 * Txn_Rsp_Cd_Dsc/Txn_Rsp_Inf fields and Data.retCode/retMsg. The input can be two strings, an
 * SDKException (via its ExceptionEnums), or an SDKException written into an
 * AbstractBussinessBean's response.
 */
package com.pelvitia.sdk.aes.service;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvitia.sdk.AbstractBussinessBean;
import com.pelvitia.sdk.aes.exception.SDKException;
import com.pelvitia.sdk.aes.exception.SDKExceptionEnums;

import org.junit.Test;

public class BuildErrorRespServiceTest {

	private static void assertErrorResp(JSONObject resp, String code, String msg) {
		assertEquals(code, resp.getString("Txn_Rsp_Cd_Dsc"));
		assertEquals(msg, resp.getString("Txn_Rsp_Inf"));
		assertEquals(code, resp.getJSONObject("Data").getString("retCode"));
		assertEquals(msg, resp.getJSONObject("Data").getString("retMsg"));
	}

	@Test
	public void codeAndMessageGoIntoHeadAndData() {
		assertErrorResp(JSON.parseObject(BuildErrorRespService.buildErrorResp("E100", "余额不足")), "E100", "余额不足");
	}

	@Test
	public void exceptionGivesItsEnumCodeAndMessage() {
		SDKExceptionEnums enums = SDKExceptionEnums.CHERSA_ERROR;
		String resp = BuildErrorRespService.buildErrorResp(new SDKException(enums));
		assertErrorResp(JSON.parseObject(resp), enums.getCode(), enums.getMessage());
	}

	@Test
	public void exceptionFillsTheCallersBeanResponse() {
		// An empty anonymous subclass is enough; getResp() is turned back into a JSONObject with
		// JSON.toJSON so the same assertions apply.
		AbstractBussinessBean bean = new AbstractBussinessBean() {
		};
		SDKExceptionEnums enums = SDKExceptionEnums.CHERSA_ERROR;
		BuildErrorRespService.buildErrorResp(new SDKException(enums), bean);

		assertErrorResp((JSONObject) JSON.toJSON(bean.getResp()), enums.getCode(), enums.getMessage());
	}
}
