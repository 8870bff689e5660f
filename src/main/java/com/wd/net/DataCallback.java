/*
 * Receives a request's parsed result, or its error, which may be null.
 */
package com.wd.net;

public interface DataCallback {

	void onSuccess(Object data);

	void onError(Object error);
}
