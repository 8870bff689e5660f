/*
 * Stand-in for the share SDK's UploadListener: hears how an upload of the app's info ended, with a
 * status code as the fragment's other listeners get it (200 is success) and the session.
 */
package com.umeng.socialize.controller.callback;

import com.umeng.socialize.bean.SocializeEntity;

public interface UploadListener {

    void onComplete(int status, SocializeEntity entity);
}
