/*
 * Stand-in for the share SDK's SocializeConstants: values sent along with requests to the SDK's
 * server.
 */
package com.umeng.socialize.net.base;

public final class SocializeConstants {

    /**
     * The status every call to the SDK vendor's services answers with, since they are not rebuilt:
     * -104 is the code the share code gives for a server it cannot reach.
     */
    public static final int NOT_AVAILABLE = -104;

    private static String os;

    public static void setOS(String value) {
        os = value;
    }
}
