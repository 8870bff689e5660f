/*
 * Empty marker supertype that lets registerListener accept any listener interface.
 */
package com.umeng.socialize.callback;

public interface ShareMarker {}
