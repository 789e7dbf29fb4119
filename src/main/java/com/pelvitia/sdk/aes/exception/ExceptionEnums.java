package com.pelvitia.sdk.aes.exception;

/**
 * 异常码定义接口
 *
 */
public interface ExceptionEnums {

	/**
	 * 异常码
	 * @return
	 */
	String getCode();

	/**
	 * 异常信息
	 * @return
	 */
	String getMessage();
}
