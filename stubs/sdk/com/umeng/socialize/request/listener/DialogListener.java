/*
 * Stand-in for the share SDK's DialogListener: the base of the helpers a share dialog hands its
 * events to. No calls are made on it.
 */
package com.umeng.socialize.request.listener;

public abstract class DialogListener {
}
