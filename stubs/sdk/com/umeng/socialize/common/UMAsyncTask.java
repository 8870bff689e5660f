/*
 * Stand-in for the share SDK's UMAsyncTask: runs doInBackground off the main thread, with
 * onPreExecute before it and onPostExecute after it on the main thread.
 */
package com.umeng.socialize.common;

import android.os.AsyncTask;

public abstract class UMAsyncTask {

    protected void onPreExecute() {
    }

    protected abstract Object doInBackground();

    protected void onPostExecute(Object result) {
    }

    public final void execute() {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected void onPreExecute() {
                UMAsyncTask.this.onPreExecute();
            }

            @Override
            protected Object doInBackground(Void... params) {
                return UMAsyncTask.this.doInBackground();
            }

            @Override
            protected void onPostExecute(Object result) {
                UMAsyncTask.this.onPostExecute(result);
            }
        }.execute();
    }
}
