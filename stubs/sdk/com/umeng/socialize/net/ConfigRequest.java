/*
 * Stand-in for the share SDK's ConfigRequest: a request for the session's config from the SDK's
 * server.
 */
package com.umeng.socialize.net;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;

public class ConfigRequest {

    public final Context context;
    public final SocializeEntity entity;

    public ConfigRequest(Context context, SocializeEntity entity) {
        this.context = context;
        this.entity = entity;
    }
}
