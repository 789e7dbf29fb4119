/*
 * Turns an SDKException or a code/message pair into a CommonResponse. The error goes into
 * Txn_Rsp_Cd_Dsc and Txn_Rsp_Inf, and again as retCode/retMsg in the Data map. One overload fills
 * the response already attached to a business bean; the other two build a new response and return
 * it as JSON.
 */
package com.pelvitia.sdk.aes.service;

import com.pelvitia.sdk.AbstractBussinessBean;
import com.pelvitia.sdk.CommonResponse;
import com.pelvitia.sdk.aes.exception.ExceptionEnums;
import com.pelvitia.sdk.aes.exception.SDKException;
import com.pelvitia.sdk.aes.utils.JsonUtils;
import com.pelvitia.sdk.log.Log;
import com.pelvitia.sdk.log.NbczLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误响应封装
 *
 */
public class BuildErrorRespService {

	private static Log log = NbczLogger
			.getLog(BuildErrorRespService.class);

	/**
	 * 生成错误响应
	 *
	 * @param exception
	 * @param bean
	 */
	public static void buildErrorResp(SDKException exception,
			AbstractBussinessBean bean) {

		// Writes into the bean's existing response, so the caller sees the error through
		// bean.getResp() rather than through a return value.
		CommonResponse resp = bean.getResp();
		ExceptionEnums enums = exception.getExceptionEnums();
		resp.setTxn_Rsp_Inf(enums.getMessage());
		resp.setTxn_Rsp_Cd_Dsc(enums.getCode());
		Map<String, String> data = new HashMap<String, String>();
		data.put("retCode", enums.getCode());
		data.put("retMsg", enums.getMessage());
		resp.setData(data);
	}

	/**
	 * 组装错误响应对象
	 * @param exception
	 * @return
	 */
	public static String buildErrorResp(SDKException exception) {

		// Starts empty so that a serialization failure, which is only logged, returns an empty
		// string instead of throwing.
		String value = "";
		CommonResponse resp = new CommonResponse();
		ExceptionEnums enums = exception.getExceptionEnums();
		resp.setTxn_Rsp_Inf(enums.getMessage());
		resp.setTxn_Rsp_Cd_Dsc(enums.getCode());
		// retCode and retMsg repeat the header fields, in the Data shape that
		// ApproveDevService.checkApproveDevRes reads back.
		Map<String, String> data = new HashMap<String, String>();
		data.put("retCode", enums.getCode());
		data.put("retMsg", enums.getMessage());
		resp.setData(data);
		try {
			value = JsonUtils.objToJSON(resp);
		} catch (Exception e) {
			log.error("异常响应对象组装异常",e);
		}
		return value;
	}

	/**
	 * 组装错误响应对象
	 * @param code
	 * @param msg
	 * @return
	 */
	public static String buildErrorResp(String code, String msg) {

		String value = "";
		CommonResponse resp = new CommonResponse();
		Map<String,String> data = new HashMap<String,String>();
		data.put("retCode",code);
		data.put("retMsg",msg);
		resp.setData(data);
		resp.setTxn_Rsp_Inf(msg);
		resp.setTxn_Rsp_Cd_Dsc(code);

		try {
			value = JsonUtils.objToJSON(resp);
		} catch (Exception e) {
			log.error("异常响应对象组装异常",e);
		}
		return value;
	}
}
