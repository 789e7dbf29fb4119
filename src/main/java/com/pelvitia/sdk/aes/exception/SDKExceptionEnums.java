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
	 * 平台返回的错误，码与信息由平台响应设置
	 */
	CONSTANT_ERROR("SDK9999", "平台返回错误");

	private String code;

	private String message;

	SDKExceptionEnums(String code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
