package com.wd.view.order;

import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

/**
 * Tells the user that the unpaid order ran out of time and its seats were released.
 */
final class CancelSeatCallback implements DataCallback {

    final OrderDetailsActivity activity;

    CancelSeatCallback(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Called at the deadline from the countdown. Either outcome only shows a toast, and Pay stays
     * disabled.
     */
    @Override
    public final void onSuccess(Object data) {
        CommonUtils.showToast("订单已超时，座位已释放", false);
    }

    @Override
    public final void onError(Object data) {
        CommonUtils.showToast(String.valueOf(data), false);
    }
}
