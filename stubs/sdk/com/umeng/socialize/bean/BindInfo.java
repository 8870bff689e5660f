/*
 * Stand-in for the share SDK's BindInfo: the platform account to bind (the platform's name and the
 * uid its sign-in gave).
 */
package com.umeng.socialize.bean;

public class BindInfo {

    public String platformName;
    public String uid;
}
