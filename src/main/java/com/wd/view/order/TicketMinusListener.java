package com.wd.view.order;

import android.view.View;
import android.widget.TextView;

import com.wd.model.OnlineSeatResult;

/**
 * The "−" button of the count panel: one ticket fewer, down to 0.
 */
final class TicketMinusListener implements View.OnClickListener {

    final OnlineseatActivity activity;
    private final TextView numText;
    private final TextView totalText;
    private final TextView tipText;
    private final OnlineSeatResult info;
    private final TextView countText;

    TicketMinusListener(OnlineseatActivity activity, TextView numText, TextView totalText, TextView tipText,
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
        if (activity.seatCount > 0) {
            activity.seatCount--;
        }
        int count = activity.seatCount;
        numText.setText(String.valueOf(count));
        totalText.setText(OnlineseatActivity.totalText(activity.price, count));
        tipText.setText("还可选" + (Math.min(TicketPlusListener.MAX_TICKETS, info.getTicketCount()) - count) + "个座位");
        countText.setText("（还剩" + (info.getTicketCount() - count) + "张）");
        activity.priceText = count > 0 ? totalText.getText().toString() : "";
    }
}
