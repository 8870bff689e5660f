/*
 * Stand-in for the share SDK's SocializeConstants: values sent along with requests to the SDK's
 * server, and the status codes its stand-ins answer with.
 */
package com.umeng.socialize.net.base;

public final class SocializeConstants {

    /** -104 is the code the share code gives for a server it cannot reach (the device is offline). */
    public static final int NOT_AVAILABLE = -104;

    /** -101 is the code the share code gives for a platform the user has not signed in to. */
    public static final int NOT_AUTHENTICATED = -101;

    private static String os;

    public static void setOS(String value) {
        os = value;
    }
}
