/*
 * Stand-in for the share SDK's ShareOperation: the base of ShareController, holding the session and
 * the share, sign-in and upload services, and making the calls to the SDK vendor's server, whose
 * stand-in is the one of SocializeClient.
 */
package com.umeng.socialize.request;

import android.content.Context;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.PlatformAccount;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.SocialController;
import com.umeng.socialize.net.base.SocializeClient;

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

    /** The account's value is the uid stored for the platform. */
    MultiStatus sendAuthRequest(Context context, PlatformAccount account, String[] platforms) {
        return new MultiStatus(SocializeClient.answer(context, account.value));
    }

    /** The server keeps no entity data of its own: a load that reaches it leaves the entity as it is. */
    Integer loadEntity(Context context) {
        return SocializeClient.answer(context, null);
    }

    int logout(Context context) {
        return SocializeClient.answer(context, null);
    }
}
