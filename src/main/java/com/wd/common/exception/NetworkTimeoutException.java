/*
 * App exception for a timed-out network call, always with a fixed message.
 */
package com.wd.common.exception;

public final class NetworkTimeoutException extends AppException {

    public NetworkTimeoutException() {
        super("NetworkTimeoutException");
    }

}
