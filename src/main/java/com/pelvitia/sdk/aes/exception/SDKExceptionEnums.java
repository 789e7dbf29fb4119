/*
 * Fixed SDK error codes, each an ExceptionEnums with an "SDK"-prefixed code and a message. Callers
 * compare getExceptionEnums() against these constants by identity.
 */
package com.pelvitia.sdk.aes.exception;

/**
 * SDK异常码
 *
 */
public enum SDKExceptionEnums implements ExceptionEnums {

	/**
	 * 响应报文验签失败
	 */
	CHERSA_ERROR("SDK0001", "响应报文验签失败"),

	/**
	 * 平台响应既无密文，也无返回码
	 */
	CONSTANT_ERROR("SDK9999", "平台响应既无密文也无返回码");

	private final String code;

	private final String message;

	SDKExceptionEnums(String code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public String getMessage() {
		return message;
	}
}
