/*
 * Runs a bind request for one BindInfo. onPrepare first signals start to the listener, doWork asks
 * the AuthManager to bind, and onResult passes the resulting status code and the manager's entity
 * to the listener.
 */
package com.umeng.socialize.request;

import android.content.Context;

import com.umeng.socialize.bean.BindInfo;
import com.umeng.socialize.callback.FetchListener;
import com.umeng.socialize.task.SocialAsyncTask;
import com.umeng.socialize.utils.SocializeUtils;

final class AuthResultTask extends SocialAsyncTask {

    final Context context;
    final FetchListener listener;
    final BindInfo bindInfo;
    final AuthManager owner;

    AuthResultTask(AuthManager authManager, FetchListener fetchListener, Context context,
                   BindInfo bindInfo) {
        this.owner = authManager;
        this.listener = fetchListener;
        this.context = context;
        this.bindInfo = bindInfo;
    }

    @Override
    protected final void onPrepare() {
        super.onPrepare();
        listener.onStart();
    }

    @Override
    protected final Object doWork() {
        return owner.requestBind(context, bindInfo);
    }

    @Override
    protected final void onResult(Object resp) {
        // The cast relies on requestBind returning an Integer status code.
        Integer response = (Integer) resp;
        super.onResult(response);

        // A status is shown to the user only for failures; 200 goes straight to the listener.
        if (200 != response) {
            SocializeUtils.showStatus(this.context, null, response);
        }

        this.listener.onComplete(response, this.owner.entity);
    }
}
