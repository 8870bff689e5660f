/*
 * Stand-in for the share SDK's SocializeClient, which sends requests to the SDK vendor's server. That
 * service is not rebuilt: every request is answered as not available.
 */
package com.umeng.socialize.net.base;

import com.umeng.socialize.net.ConfigRequest;
import com.umeng.socialize.net.ConfigResponse;

public class SocializeClient {

    public ConfigResponse execute(ConfigRequest request) {
        return new ConfigResponse(SocializeConstants.NOT_AVAILABLE);
    }
}
