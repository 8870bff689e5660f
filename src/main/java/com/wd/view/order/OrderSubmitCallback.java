package com.wd.view.order;

import android.content.Intent;
import android.os.Bundle;

import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

/**
 * Opens the order confirmation for the new order id in place of the seat screen.
 */
final class OrderSubmitCallback implements DataCallback {

    final OnlineseatActivity activity;

    OrderSubmitCallback(OnlineseatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        Bundle extras = new Bundle();
        extras.putString("orderId", (String) data);
        intent.putExtras(extras);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onError(Object data) {
        CommonUtils.showToast(String.valueOf(data), false);
    }
}
