/*
 * Unchecked exception carrying a numeric error code and a message kept in its own field, which
 * getMessage returns; the code is 5000 unless the two-argument constructor sets one.
 */
package com.umeng.socialize.exception;

public final class SocializeException extends RuntimeException {

	protected int errorCode = 5000;

	private String message = "";

	
	
	public SocializeException(String message) {
		super(message);
		this.message = message;
	}
	public SocializeException(int code,String message) {
		super(message);
		errorCode = code;
		this.message = message;
	}
	
	public SocializeException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
		this.message = detailMessage;
	}

	@Override
	public final String getMessage() {
		return message;
	}
	 
}
