/*
 * Receives the seat request's result: a non-null OnlineSeatResult goes to
 * OnlineseatActivity.showSeatInfo, a null one is ignored, and an error is toasted in its string
 * form.
 */
package com.wd.view.order;

import com.wd.common.util.CommonUtils;
import com.wd.model.OnlineSeatResult;
import com.wd.net.DataCallback;

/**
 * Shows the loaded seats of the session on the seat screen.
 */
final class SeatCallback implements DataCallback {

    final OnlineseatActivity activity;

    SeatCallback(OnlineseatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        if (data != null) {
            OnlineseatActivity.showSeatInfo(activity, (OnlineSeatResult) data);
        }
    }

    @Override
    public final void onError(Object data) {
        // String.valueOf keeps a null error from failing here; the toast then reads "null".
        CommonUtils.showToast(String.valueOf(data), false);
    }
}
