/*
 * Stand-in for the share SDK's ShareOperation: the base of ShareController, holding the session and
 * the share, sign-in and upload services, and making the calls to the SDK vendor's server. That
 * server is not rebuilt: each call answers as not available.
 */
package com.umeng.socialize.request;

import android.content.Context;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.PlatformAccount;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.SocialController;
import com.umeng.socialize.net.base.SocializeConstants;

abstract class ShareOperation implements SocialController {

    final SocializeEntity entity;
    final SsoAuthDialog shareService;
    final AuthManager authService;
    final AppInfoUploader uploadService;

    ShareOperation(SocializeEntity entity) {
        this.entity = entity;
        this.shareService = new SsoAuthDialog(this, entity);
        this.authService = new AuthManager(entity);
        this.uploadService = new AppInfoUploader(entity);
    }

    MultiStatus sendAuthRequest(Context context, PlatformAccount account, String[] platforms) {
        return new MultiStatus(SocializeConstants.NOT_AVAILABLE);
    }

    Integer loadEntity(Context context) {
        return SocializeConstants.NOT_AVAILABLE;
    }

    int logout(Context context) {
        return SocializeConstants.NOT_AVAILABLE;
    }
}
