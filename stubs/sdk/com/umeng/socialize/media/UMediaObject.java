/*
 * Stand-in for the share SDK's UMediaObject: a piece of media attached to a share, made ready before
 * it is stored.
 */
package com.umeng.socialize.media;

public interface UMediaObject {

    void prepare();
}
