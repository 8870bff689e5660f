/*
 * Stand-in for the share SDK's BindInfo: the platform account to bind.
 */
package com.umeng.socialize.bean;

public class BindInfo {

    public String platformName;
}
