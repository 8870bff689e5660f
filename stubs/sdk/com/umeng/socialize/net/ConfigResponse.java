/*
 * Stand-in for the share SDK's ConfigResponse: the answer to a ConfigRequest, with its status code.
 */
package com.umeng.socialize.net;

public class ConfigResponse {

    final int status;

    public ConfigResponse(int status) {
        this.status = status;
    }
}
