/*
 * App exception that pairs a message with a numeric code. getErrorCode returns 0 when the
 * no-argument constructor was used.
 */
package com.wd.common.exception;

/**
 * 包含错误代码的异常
 */
public final class ErrorCodeException extends AppException {

    private int errorCode;

    public ErrorCodeException() {
        super();
    }

    public ErrorCodeException(String msg, int code) {
        super(msg);
        errorCode = code;
    }

    public final int getErrorCode() {
        return errorCode;
    }

}
