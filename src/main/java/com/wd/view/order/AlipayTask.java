package com.wd.view.order;

import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;
import com.wd.common.application.ApplicationData;
import com.wd.common.util.CommonUtils;

/**
 * Runs Alipay's payment for a signed order string and tells the user the outcome. Only
 * resultStatus 9000 means paid.
 */
final class AlipayTask extends AsyncTask<String, Integer, String> {

    final OrderDetailsActivity activity;

    AlipayTask(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final String doInBackground(String... params) {
        // Runs on the background thread. The raw result string goes to onPostExecute and is read
        // there.
        return new PayTask(activity).pay(params[0], true);
    }

    /**
     * The value of resultStatus in a result such as "resultStatus={9000};memo={};result={...}".
     */
    static String getResultStatus(String result) {
        String key = "resultStatus={";
        // A null result, or one without the key, gives "". That falls through to the failure
        // toast.
        if (result == null || result.indexOf(key) < 0) {
            return "";
        }
        // Example: "resultStatus={6001};memo={}" starts just after "{", ends at the next "}" and
        // returns "6001".
        int start = result.indexOf(key) + key.length();
        // A missing closing brace also gives "".
        int end = result.indexOf("}", start);
        return end < 0 ? "" : result.substring(start, end);
    }

    @Override
    protected final void onPostExecute(String result) {
        String status = getResultStatus(result);
        if ("9000".equals(status)) {
            CommonUtils.showToast("支付成功", false);
            activity.finish();
            // The buying steps under it (session list, seat screen) close too.
            ApplicationData.instance.finishTempActivities();
        } else if ("8000".equals(status)) {
            // 8000: the payment is not yet confirmed, so the order screen stays open.
            CommonUtils.showToast("支付结果确认中", false);
        } else if ("6001".equals(status)) {
            CommonUtils.showToast("支付已取消", false);
        } else {
            CommonUtils.showToast("支付失败", false);
        }
    }
}
