/*
 * Stand-in for the share SDK's SocializeConfig: the shared config, holding the registry of
 * listeners told about each share.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.callback.ShareMarker;
import com.umeng.socialize.callback.ShareResultListener;

import java.util.ArrayList;
import java.util.List;

public final class SocializeConfig {

    private static final SocializeConfig instance = new SocializeConfig();
    private static final List<ShareMarker> listeners = new ArrayList<ShareMarker>();

    public static SocializeConfig getInstance() {
        return instance;
    }

    /** False when the listener is null or already registered. */
    public static boolean registerListener(ShareMarker listener) {
        if (listener == null || listeners.contains(listener)) {
            return false;
        }
        return listeners.add(listener);
    }

    /** Tells each registered share listener of the given type that a share starts. */
    public static void notifyStart(Class<?> type) {
        for (ShareMarker listener : new ArrayList<ShareMarker>(listeners)) {
            if (type.isInstance(listener) && listener instanceof ShareResultListener) {
                ((ShareResultListener) listener).onStart();
            }
        }
    }

    /** Tells each registered share listener of the given type how a share ended. */
    public static void notifyComplete(Class<?> type, int status, SocializeEntity entity) {
        for (ShareMarker listener : new ArrayList<ShareMarker>(listeners)) {
            if (type.isInstance(listener) && listener instanceof ShareResultListener) {
                ((ShareResultListener) listener).onComplete(status, entity);
            }
        }
    }

    /** Listeners are registered for the share in progress, so they are dropped once it ends. */
    public static void clearTempData() {
        listeners.clear();
    }
}
