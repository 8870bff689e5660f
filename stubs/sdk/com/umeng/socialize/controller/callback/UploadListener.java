/*
 * Stand-in for the share SDK's UploadListener: the caller's handle on an upload, with no calls made
 * on it.
 */
package com.umeng.socialize.controller.callback;

public interface UploadListener {
}
