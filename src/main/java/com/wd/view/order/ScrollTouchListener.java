package com.wd.view.order;

import android.view.MotionEvent;
import android.view.View;

import com.wd.common.util.CommonUtils;

/**
 * Hides the keyboard while the order screen is scrolled; the scroll itself goes on.
 */
final class ScrollTouchListener implements View.OnTouchListener {

    final OrderDetailsActivity activity;

    ScrollTouchListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_MOVE == event.getAction()) {
            CommonUtils.hideKeyboard(activity);
        }
        // false leaves the event unconsumed, so the view still handles it and scrolls.
        return false;
    }
}
