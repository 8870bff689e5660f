/*
 * Wraps a FetchListener for a bind request. On status 200 with a BindInfo, it records action 13
 * for the platform found by the bind's platform name, then passes status and entity on. onStart
 * and onComplete reach the wrapped listener only when it is not null.
 */
package com.umeng.socialize.request;

import android.content.Context;

import com.umeng.socialize.bean.BindInfo;
import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.callback.FetchListener;

final class UserInfoSaveListener implements FetchListener {
    final Context context;
    final FetchListener listener;
    final BindInfo bindInfo;
    final AuthManager owner;

    UserInfoSaveListener(AuthManager authManager, FetchListener fetchListener, BindInfo bindInfo,
                         Context context) {
        this.owner = authManager;
        this.listener = fetchListener;
        this.bindInfo = bindInfo;
        this.context = context;
    }

    @Override
    public final void onStart() {
        if (this.listener != null)
            this.listener.onStart();
    }

    @Override
    public final void onComplete(int status, SocializeEntity entity) {
        // Any other status, or a null BindInfo, skips the record but still notifies the listener.
        if ((status == 200) && (bindInfo != null)) {
            SharePlatform platform = SharePlatform.fromName(bindInfo.platformName);
            SocializeEntity.recordAction(this.context, platform, 13);
        }

        if (this.listener != null)
            this.listener.onComplete(status, entity);
    }
}
