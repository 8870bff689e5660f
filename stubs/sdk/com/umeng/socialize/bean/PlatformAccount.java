/*
 * Stand-in for the share SDK's PlatformAccount: a platform name with the value sent for it (an
 * account id or a share text).
 */
package com.umeng.socialize.bean;

public class PlatformAccount {

    public final String platformName;
    public final String value;

    public PlatformAccount(String platformName, String value) {
        this.platformName = platformName;
        this.value = value;
    }
}
