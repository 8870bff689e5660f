package com.wd.view.order;

import android.view.View;

import com.wd.common.util.CommonUtils;
import com.wd.common.view.MessageDialog;
import com.wd.net.DataCallback;
import com.wd.order.CancelSeat;

/**
 * Confirm button of the exit dialog: gives up the chosen seats and leaves the seat screen. Seats
 * held by an order made from this screen are released first (CancelSeat).
 */
final class CancelOrderListener implements View.OnClickListener, DataCallback {

    final OnlineseatActivity activity;
    private final MessageDialog dialog;

    CancelOrderListener(OnlineseatActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Closed first on both paths, since the activity may finish right after.
        dialog.dismiss();
        // An empty orderId means no order was made from this screen, so there are no held seats to
        // release.
        if (activity.orderId.length() > 0) {
            new CancelSeat(activity, activity.orderId, this);
        } else {
            activity.finish();
        }
    }

    @Override
    public final void onSuccess(Object data) {
        // The order is cancelled, so the screen no longer holds its id.
        activity.orderId = "";
        activity.finish();
    }

    /** The seats could not be released (e.g. the order was paid meanwhile); the screen still closes. */
    @Override
    public final void onError(Object data) {
        CommonUtils.showToast(String.valueOf(data), false);
        activity.finish();
    }
}
