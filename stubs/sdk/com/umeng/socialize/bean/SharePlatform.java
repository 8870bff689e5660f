/*
 * Stand-in for the share SDK's SharePlatform: the platforms a share or sign-in goes to, named by
 * their enum names.
 */
package com.umeng.socialize.bean;

public enum SharePlatform {
    SINA(false), QZONE(false), WEIXIN(true);

    private final boolean ssoOnly;

    SharePlatform(boolean ssoOnly) {
        this.ssoOnly = ssoOnly;
    }

    /** The platform whose name is given, or null for an unknown or null name. */
    public static SharePlatform fromName(String name) {
        for (SharePlatform platform : values()) {
            if (platform.toString().equals(name)) {
                return platform;
            }
        }
        return null;
    }

    /** True when the platform signs users in only through its own app, with no web fallback. */
    public boolean isSsoOnly() {
        return ssoOnly;
    }
}
