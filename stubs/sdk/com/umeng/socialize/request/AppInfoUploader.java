/*
 * Stand-in for the share SDK's AppInfoUploader, which uploads the app's info to the SDK vendor's
 * server (the stand-in server of SocializeClient); once it arrives, the entity's appInfoUploaded flag
 * is set.
 */
package com.umeng.socialize.request;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.callback.UploadListener;
import com.umeng.socialize.net.base.SocializeClient;

final class AppInfoUploader {

    final SocializeEntity entity;

    AppInfoUploader(SocializeEntity entity) {
        this.entity = entity;
    }

    int upload(Context context) {
        int status = SocializeClient.answer(context, null);
        if (status == 200) {
            entity.appInfoUploaded = true;
        }
        return status;
    }

    void upload(Context context, UploadListener listener) {
        int status = upload(context);
        if (listener != null) {
            listener.onComplete(status, entity);
        }
    }
}
