package com.wd.view.order;

import android.content.Intent;
import android.os.Bundle;

import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

/**
 * Opens the order confirmation for the new order id over the seat screen, which keeps the id: its
 * seats stay held until the order is paid, cancelled (leaving the seat screen) or expired.
 */
final class OrderSubmitCallback implements DataCallback {

    final OnlineseatActivity activity;

    OrderSubmitCallback(OnlineseatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // Kept on the seat screen. Leaving it or buying again then cancels this order first.
        activity.orderId = (String) data;
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        Bundle extras = new Bundle();
        extras.putString("orderId", (String) data);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    @Override
    public final void onError(Object data) {
        CommonUtils.showToast(String.valueOf(data), false);
    }
}
