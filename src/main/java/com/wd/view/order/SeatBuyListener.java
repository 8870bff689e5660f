package com.wd.view.order;

import android.view.View;

import com.wd.common.util.CommonUtils;
import com.wd.order.CancelSeat;
import com.wd.order.OrderSubmit;

/**
 * Buy button under the seat map: orders the chosen seats, unless none is chosen or a single empty
 * seat would be left between them. An earlier order of this screen is cancelled first.
 */
final class SeatBuyListener implements View.OnClickListener {

    final OnlineseatActivity activity;

    SeatBuyListener(OnlineseatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.selectedSeats.isEmpty()) {
            CommonUtils.showToast("请先选择座位", false);
            return;
        }
        if (!OnlineseatActivity.hasNoSingleSeatGap(activity)) {
            CommonUtils.showToast("选择的座位之间请不要留下单个空座", false);
            return;
        }
        // Both checks come before the cancel, so a rejected choice leaves the earlier order and
        // its seats held.
        if (activity.orderId.length() > 0) {
            new CancelSeat(activity, activity.orderId, new ResubmitCallback(activity, this, v));
            return;
        }
        // onlineSupport is the type here, where NoSeatBuyListener passes 2. The seat text and
        // count come from the same selection.
        new OrderSubmit(activity, activity.sessionId, activity.movieId, activity.cinemaId, activity.onlineSupport,
                OnlineseatActivity.getSelectedSeatText(activity), activity.selectedSeats.size(),
                new OrderSubmitCallback(activity));
    }
}
