/*
 * Stand-in for the share SDK's UMShareMsg: the message of a share, passed through unread.
 */
package com.umeng.socialize.bean;

public class UMShareMsg {
}
