/*
 * App exception for an unavailable network, always with a fixed message string.
 */
package com.wd.common.exception;

public final class NetworkUnavailableException extends AppException {

    public NetworkUnavailableException() {
        super("NetworkNotAvailableException");
    }

}
