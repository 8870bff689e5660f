/*
 * Stand-in for the share SDK's SocialAsyncTask: runs doWork off the main thread, with onPrepare
 * before it and onResult with its result after it on the main thread.
 */
package com.umeng.socialize.task;

import android.os.AsyncTask;

public abstract class SocialAsyncTask {

    protected void onPrepare() {
    }

    protected abstract Object doWork();

    protected void onResult(Object result) {
    }

    public final void execute() {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected void onPreExecute() {
                SocialAsyncTask.this.onPrepare();
            }

            @Override
            protected Object doInBackground(Void... params) {
                return SocialAsyncTask.this.doWork();
            }

            @Override
            protected void onPostExecute(Object result) {
                SocialAsyncTask.this.onResult(result);
            }
        }.execute();
    }
}
