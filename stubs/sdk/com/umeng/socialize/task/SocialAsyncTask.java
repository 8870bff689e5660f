/*
 * Stand-in for the share SDK's SocialAsyncTask: the hooks of a background task (onPrepare before
 * doWork, onResult with its result). Nothing in the app starts one, so no start call is given.
 */
package com.umeng.socialize.task;

public abstract class SocialAsyncTask {

    protected void onPrepare() {
    }

    protected abstract Object doWork();

    protected void onResult(Object result) {
    }
}
