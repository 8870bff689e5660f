/*
 * Second step of paying: once OrderPhone has stored the phone number, onSuccess requests an Alipay
 * payment for the activity's orderId. It hands the order on to PaymentCallback, which builds the
 * pay string from it, and errors are toasted.
 */
package com.wd.view.order;

import com.wd.common.util.CommonUtils;
import com.wd.model.OrderInfo;
import com.wd.net.DataCallback;
import com.wd.order.AlipayPayment;

/**
 * Once the phone number is stored, asks the server for the order's payment.
 */
final class OrderPhoneCallback implements DataCallback {

    final OrderDetailsActivity activity;
    private final OrderInfo order;

    OrderPhoneCallback(OrderDetailsActivity activity, OrderInfo order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void onSuccess(Object data) {
        new AlipayPayment(activity, activity.orderId, new PaymentCallback(activity, order));
    }

    @Override
    public final void onError(Object data) {
        CommonUtils.showToast(String.valueOf(data), false);
    }
}
