package com.wd.view.order;

import android.view.View;

import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

/**
 * Buying again on a seat screen whose earlier order still holds seats: once that order is
 * cancelled (its seats freed), the buy button's click is played again to submit the new choice.
 */
final class ResubmitCallback implements DataCallback {

    final OnlineseatActivity activity;
    private final View.OnClickListener buy;
    private final View button;

    ResubmitCallback(OnlineseatActivity activity, View.OnClickListener buy, View button) {
        this.activity = activity;
        this.buy = buy;
        this.button = button;
    }

    @Override
    public final void onSuccess(Object data) {
        // Cleared before replaying the click. Otherwise the listener would see the old id and
        // cancel again instead of submitting.
        activity.orderId = "";
        buy.onClick(button);
    }

    @Override
    public final void onError(Object data) {
        // On failure the old order still holds its seats, and nothing new is submitted.
        CommonUtils.showToast(String.valueOf(data), false);
    }
}
