package com.wd.view.order;

import android.view.View;

/**
 * Title back button of the order screen: closes it; the order stays in my tickets to pay.
 */
final class FinishClickListener implements View.OnClickListener {

    final OrderDetailsActivity activity;

    FinishClickListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only finishes. No CancelSeat is sent, so the order's seats stay held.
        activity.finish();
    }
}
