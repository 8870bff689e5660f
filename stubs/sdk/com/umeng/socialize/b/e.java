/*
 * Stand-in for the share SDK's controller factory under its shipped short name: gives a controller
 * for a descriptor, over the session kept for that descriptor.
 */
package com.umeng.socialize.b;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.request.ShareController;

public final class e {

    public static f a(String descriptor) {
        SocializeEntity entity = ShareController.sessionCache.get(descriptor);
        if (entity == null) {
            entity = new SocializeEntity(descriptor);
            ShareController.sessionCache.put(descriptor, entity);
        }
        return new ShareController(entity);
    }
}
