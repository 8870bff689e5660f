/*
 * Receives the order-detail request's result: a non-null OrderInfo is passed to
 * OrderDetailsActivity.showOrder for display, and an error is shown as a toast of its text.
 */
package com.wd.view.order;

import com.wd.common.util.CommonUtils;
import com.wd.model.OrderInfo;
import com.wd.net.DataCallback;

/**
 * Shows the loaded order on the order confirmation screen.
 */
final class OrderDetailCallback implements DataCallback {

    final OrderDetailsActivity activity;

    OrderDetailCallback(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // A null result shows nothing and raises no error.
        if (data != null) {
            OrderDetailsActivity.showOrder(activity, (OrderInfo) data);
        }
    }

    @Override
    public final void onError(Object data) {
        CommonUtils.showToast(String.valueOf(data), false);
    }
}
