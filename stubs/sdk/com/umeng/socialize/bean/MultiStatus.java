/*
 * Stand-in for the share SDK's MultiStatus: the status code of a request (200 is success).
 */
package com.umeng.socialize.bean;

public class MultiStatus {

    private int status;

    public MultiStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The stand-in server (SocializeClient) answers one code per request, so every platform has the
     * overall code.
     */
    public int getPlatformStatus(SharePlatform platform) {
        return status;
    }
}
