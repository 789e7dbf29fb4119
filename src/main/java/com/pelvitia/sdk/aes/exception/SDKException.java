/*
 * Checked exception that carries an ExceptionEnums code and message pair. Its getMessage text is
 * the message from that pair, and getExceptionEnums returns the pair itself.
 */
package com.pelvitia.sdk.aes.exception;

/**
 * SDK异常
 *
 */
public class SDKException extends Exception {

	private static final long serialVersionUID = 1L;

	private final ExceptionEnums exceptionEnums;

	public SDKException(ExceptionEnums exceptionEnums) {
		super(exceptionEnums.getMessage());
		this.exceptionEnums = exceptionEnums;
	}

	/**
	 * 平台返回的错误，码与信息只属于本异常
	 * @param code
	 * @param message
	 */
	public SDKException(final String code, final String message) {
		// Each call builds its own anonymous ExceptionEnums that holds this code and message, so a
		// later platform error cannot change the code of an exception thrown earlier.
		this(new ExceptionEnums() {
			@Override
			public String getCode() {
				return code;
			}

			@Override
			public String getMessage() {
				return message;
			}
		});
	}

	public ExceptionEnums getExceptionEnums() {
		return exceptionEnums;
	}
}
