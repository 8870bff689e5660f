/*
 * Contract for a request's callback: turn the JSON response into a result, store it, react to
 * start, success and error, and give a retry flag.
 */
package com.wd.common.net;

import org.json.JSONException;
import org.json.JSONObject;

public interface RequestCallback {

    Object parseResponse(JSONObject json) throws JSONException;
    
    void saveData(Object data);

    void onStart();

    void onSuccess(Object data);

    boolean onError(String reason);
    
    boolean shouldRetry();
}
