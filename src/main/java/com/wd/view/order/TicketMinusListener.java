/*
 * Decrements the activity's shared seatCount when the count panel's minus button is pressed. It
 * then redraws the panel through TicketPlusListener.showCount, so both buttons update the same
 * fields in the same way.
 */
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
        // At 0 the count stays where it is, but the panel is still redrawn; pressing minus at 0
        // leaves 0 and shows the total for 0 tickets.
        if (activity.seatCount > 0) {
            activity.seatCount--;
        }
        TicketPlusListener.showCount(activity, numText, totalText, tipText, info, countText);
    }
}
