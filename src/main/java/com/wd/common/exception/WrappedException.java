/*
 * App exception that wraps another throwable as its cause, so it can be rethrown as a checked
 * exception.
 */
package com.wd.common.exception;

public final class WrappedException extends AppException {

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
