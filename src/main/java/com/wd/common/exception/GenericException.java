/*
 * App exception with no message or cause, built only through the default constructor.
 */
package com.wd.common.exception;

public final class GenericException extends AppException {

}
