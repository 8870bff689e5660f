/*
 * Checked base exception for the app's own failures; the subclasses add fixed messages or an error
 * code.
 */
package com.wd.common.exception;

public class AppException extends Exception {

    public AppException() {
        super();
    }

    public AppException(String message) {
        super(message);
    }

    public AppException(Throwable cause) {
        super(cause);
    }

}
