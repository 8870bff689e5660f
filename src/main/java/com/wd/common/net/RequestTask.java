/*
 * Runs a request off the UI thread and delivers the outcome back on it. doInBackground posts the
 * request, parses it if asked, lets the callback store the data and sets aside any exception.
 * onPostExecute then goes to onResult or errorProcess, unless the owner was cancelled, and closes
 * the loading dialog.
 */
package com.wd.common.net;

import android.os.AsyncTask;

import com.wd.common.view.LoadingDialog;

final class RequestTask extends AsyncTask<String, Integer, Object> {

    final BaseRequest owner;
    private final LoadingDialog dialog;
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask orders the two.
     */
    private Exception error = null;

    RequestTask(final BaseRequest owner, final LoadingDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    private Object executeRequest() {
        Object data;
        try {
            data = owner.postRequest();
            if (owner.parseJson) {
                data = owner.parseResponse((String) data);
            }
            if (owner.callback != null) {
                owner.callback.saveData(data);
            }
        } catch (Exception e) {
            error = e;
            data = null;
        }
        return data;
    }

    @Override
    protected final Object doInBackground(String... params) {
        return executeRequest();
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (!owner.cancelled) {
            try {
                if (error == null) {
                    // With JSON parsing off, the result is delivered as it is. With it on,
                    // onResult runs only when isResultOK agrees.
                    if (!owner.parseJson || owner.isResultOK()) {
                        owner.onResult(result);
                    }
                } else {
                    owner.errorProcess(error);
                }
            } catch (Exception e) {
                owner.errorProcess(e);
            } finally {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}
