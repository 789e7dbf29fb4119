package com.pelvitia.sdk.aes.exception;

/**
 * SDK异常
 *
 */
public class SDKException extends Exception {

	private static final long serialVersionUID = 1L;

	private final SDKExceptionEnums exceptionEnums;

	public SDKException(SDKExceptionEnums exceptionEnums) {
		super(exceptionEnums.getMessage());
		this.exceptionEnums = exceptionEnums;
	}

	public SDKExceptionEnums getExceptionEnums() {
		return exceptionEnums;
	}
}
