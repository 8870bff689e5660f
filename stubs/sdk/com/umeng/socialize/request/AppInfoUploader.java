/*
 * Stand-in for the share SDK's AppInfoUploader, which uploads to the SDK vendor's server. That
 * service is not rebuilt: nothing is uploaded, so the entity's appInfoUploaded flag stays unset.
 */
package com.umeng.socialize.request;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.callback.UploadListener;

final class AppInfoUploader {

    final SocializeEntity entity;

    AppInfoUploader(SocializeEntity entity) {
        this.entity = entity;
    }

    void upload(Context context) {
    }

    /** UploadListener offers no call, so the caller is not told of the failed upload. */
    void upload(Context context, UploadListener listener) {
    }
}
