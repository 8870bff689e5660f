/*
 * App exception carrying an optional reason as its message.
 */
package com.wd.common.exception;

public final class EmptyException extends AppException {

    public EmptyException() {
        super("");
    }

    public EmptyException(String reason) {
        super(reason);
    }
}
