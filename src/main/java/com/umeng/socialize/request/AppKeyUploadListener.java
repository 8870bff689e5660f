/*
 * Turns a fetch status into the auth result for an AuthSession. Status 200 reports completion with
 * the session's extras and platform, and any other status reports an error that carries that
 * status. Nothing is reported when the session has no listener.
 */
package com.umeng.socialize.request;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.callback.FetchListener;

final class AppKeyUploadListener implements FetchListener {
    final AuthSession owner;

    AppKeyUploadListener(AuthSession session) {
        this.owner = session;
    }

    @Override
    public final void onComplete(int status, SocializeEntity entity) {
        if (this.owner.listener != null) {
            if (status == 200)
                this.owner.listener.onComplete(this.owner.extras, this.owner.platform);
            else this.owner.listener.onError(new SocializeException(status, "upload platform appkey failed."),
                    this.owner.platform);
        }
    }

    /**
     * The fetch's start is not forwarded to the session listener.
     */
    @Override
    public final void onStart() {

    }
}
