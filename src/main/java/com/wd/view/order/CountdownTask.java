package com.wd.view.order;

import java.util.TimerTask;

/**
 * Each run posts one TICK to the activity's handler. The view updates happen there.
 */
final class CountdownTask extends TimerTask {

    final OrderDetailsActivity activity;

    CountdownTask(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs on the Timer thread, so it only posts to the handler and does not touch the views.
        activity.handler.sendEmptyMessage(CountdownHandler.TICK);
    }
}
