/*
 * Stand-in for the share SDK's SocialController: the calls a share controller offers (ShareController
 * implements them). It is the type com.umeng.socialize.b.f under its readable name.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.b.f;
import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.callback.AuthListener;
import com.umeng.socialize.callback.FetchListener;
import com.umeng.socialize.callback.OperationListener;
import com.umeng.socialize.callback.ShareMarker;
import com.umeng.socialize.callback.ShareResultListener;
import com.umeng.socialize.controller.callback.UploadListener;
import com.umeng.socialize.media.UMediaObject;

public interface SocialController extends f {

    SocializeConfig getConfig();

    void openShare(Activity activity, boolean withDialog);

    void upload(Context context, UploadListener listener);

    void initEntity(Context context, FetchListener listener);

    void authenticate(Context context, SharePlatform platform, OperationListener listener, String... params);

    void share(Context context, SharePlatform platform, ShareResultListener listener);

    void authorize(Context context, SharePlatform platform, AuthListener listener);

    void postShare(Context context, String videoUrl, String shareContent, UMShareMsg shareMsg,
            ShareResultListener listener);

    void setDescriptor(String descriptor);

    boolean registerListener(ShareMarker listener);

    boolean setShareMedia(UMediaObject mediaObject);

    void directShare(Context context, SharePlatform platform, ShareResultListener listener);
}
