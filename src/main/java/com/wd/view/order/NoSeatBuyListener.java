package com.wd.view.order;

import android.view.View;

import com.wd.common.util.CommonUtils;
import com.wd.order.CancelSeat;
import com.wd.order.OrderSubmit;

/**
 * Buy button of the count panel: orders the chosen number of tickets without seats (type 2). An
 * earlier order of this screen is cancelled first.
 */
final class NoSeatBuyListener implements View.OnClickListener {

    final OnlineseatActivity activity;

    NoSeatBuyListener(OnlineseatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.seatCount <= 0) {
            CommonUtils.showToast("请选择购票张数", false);
            return;
        }
        if (activity.orderId.length() > 0) {
            // ResubmitCallback clears orderId and clicks this listener again, so the second pass
            // reaches the submit below.
            new CancelSeat(activity, activity.orderId, new ResubmitCallback(activity, this, v));
            return;
        }
        // Type 2 with an empty seat string: the server gets only the ticket count.
        new OrderSubmit(activity, activity.sessionId, activity.movieId, activity.cinemaId, 2, "",
                activity.seatCount, new OrderSubmitCallback(activity));
    }
}
