/*
 * Increments the activity's seatCount when the count panel's plus button is pressed, and renders
 * the panel in showCount, which TicketMinusListener also calls. The cap is the smaller of
 * MAX_TICKETS and the tickets left. showCount also sets activity.priceText.
 */
package com.wd.view.order;

import android.view.View;
import android.widget.TextView;

import com.wd.common.util.CommonUtils;
import com.wd.model.OnlineSeatResult;

/**
 * The "+" button of the count panel: one ticket more, up to 4 and to the tickets left.
 */
final class TicketPlusListener implements View.OnClickListener {

    static final int MAX_TICKETS = 4;

    final OnlineseatActivity activity;
    private final TextView numText;
    private final TextView totalText;
    private final TextView tipText;
    private final OnlineSeatResult info;
    private final TextView countText;

    TicketPlusListener(OnlineseatActivity activity, TextView numText, TextView totalText, TextView tipText,
            OnlineSeatResult info, TextView countText) {
        this.activity = activity;
        this.numText = numText;
        this.totalText = totalText;
        this.tipText = tipText;
        this.info = info;
        this.countText = countText;
    }

    @Override
    public final void onClick(View v) {
        // With 10 tickets left the cap is 4, and with 2 left it is 2. With none left it is 0, and
        // every press toasts that no tickets remain.
        int max = Math.min(MAX_TICKETS, info.getTicketCount());
        if (activity.seatCount < max) {
            activity.seatCount++;
        } else {
            CommonUtils.showToast(max > 0 ? "最多可购买" + max + "张" : "已无余票", false);
        }
        showCount(activity, numText, totalText, tipText, info, countText);
    }

    /**
     * Shows the chosen count, its total, the seats still to choose and the tickets left.
     */
    static void showCount(OnlineseatActivity activity, TextView numText, TextView totalText, TextView tipText,
            OnlineSeatResult info, TextView countText) {
        int count = activity.seatCount;
        numText.setText(String.valueOf(count));
        totalText.setText(OnlineseatActivity.totalText(activity.price, count));
        // Seats still to choose use the same cap; for example, 3 tickets left with a count of 1
        // shows 2.
        tipText.setText("还可选" + (Math.min(MAX_TICKETS, info.getTicketCount()) - count) + "个座位");
        countText.setText("（还剩" + (info.getTicketCount() - count) + "张）");
        // priceText holds the shown total only while at least one ticket is chosen; at 0 it is
        // empty.
        activity.priceText = count > 0 ? totalText.getText().toString() : "";
    }
}
