package com.umeng.socialize.request;

import android.content.Context;

import com.umeng.socialize.bean.BindInfo;
import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.callback.FetchListener;

/**
 * Records a bind action after a successful fetch, then forwards the result to the listener, which
 * may be null.
 */
final class UserInfoSaveListener implements FetchListener {
    final Context context;
    final FetchListener listener;
    final BindInfo bean;
    final AuthManager owner;

    UserInfoSaveListener(AuthManager authManager, FetchListener fetchListener, BindInfo bindBean,
                         Context context) {
        this.owner = authManager;
        this.listener = fetchListener;
        this.bean = bindBean;
        this.context = context;
    }

    @Override
    public final void onStart() {
        if (this.listener != null)
            this.listener.onStart();
    }

    @Override
    public final void onComplete(int status, SocializeEntity entity) {
        // Records only when status is exactly 200 and bind info exists; other statuses skip
        // recording but are still forwarded.
        if ((status == 200) && (bean != null)) {
            SharePlatform platform = SharePlatform.fromName(bean.platformName);
            // Action code 13 is passed as is to recordAction.
            SocializeEntity.recordAction(this.context, platform, 13);
        }

        if (this.listener != null)
            this.listener.onComplete(status, entity);
    }
}
