package com.wd.view.order;

import android.os.Handler;
import android.os.Message;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.order.CancelSeat;

/**
 * Each tick shows the time left to pay; at the deadline the timer stops, Pay is disabled and the
 * order's seats are released.
 */
final class CountdownHandler extends Handler {

    static final int TICK = 1000;

    final OrderDetailsActivity activity;

    CountdownHandler(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // A null countdownTimer means the timer was stopped. Ticks still queued are ignored.
        if (message.what == TICK && activity.countdownTimer != null) {
            // The deadline is in seconds, so the milliseconds are divided by 1000. The result can
            // be negative when a tick arrives late.
            long remaining = activity.deadlineSeconds - System.currentTimeMillis() / 1000L;
            activity.orderTimeText.setText(CommonUtils.formatDuration(remaining));
            // "<= 0" rather than "== 0", because a late tick can skip past the exact second.
            if (remaining <= 0) {
                OrderDetailsActivity.stopTimer(activity);
                activity.findViewById(R.id.activity_order_details_btn_buy).setEnabled(false);
                new CancelSeat(activity, activity.orderId, new CancelSeatCallback(activity));
            }
        }
        super.handleMessage(message);
    }
}
