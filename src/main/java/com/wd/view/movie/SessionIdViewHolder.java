/*
 * Holds one session row's views and fills them for a position: time range, date, basic info, price
 * and a buy button. Each bind attaches a new buy listener that carries that row's session, so a
 * recycled row buys the session it currently shows.
 */
package com.wd.view.movie;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.MovieSession;

/**
 *场次列表项视图 
 */
final class SessionIdViewHolder {

    final SessionIdListAdapter adapter;

    private TextView timeText = null;

    private TextView dateText = null;

    private TextView basicInfoText = null;

    private TextView typeText = null;

    private TextView priceText = null;

    private Button buyButton = null;

    public SessionIdViewHolder(SessionIdListAdapter adt, View view) {
        adapter = adt;

        timeText = null;
        dateText = null;
        basicInfoText = null;
        typeText = null;
        priceText = null;

        timeText = (TextView) view
                .findViewById(R.id.activity_sessionid_list_adapter_tv_time);
        dateText = (TextView) view
                .findViewById(R.id.activity_sessionid_list_adapter_tv_date);
        basicInfoText = (TextView) view
                .findViewById(R.id.activity_sessionid_list_adapter_tv_basicinfo);
        typeText = (TextView) view
                .findViewById(R.id.activity_sessionid_list_adapter_tv_type2);
        priceText = (TextView) view
                .findViewById(R.id.activity_sessionid_list_adapter_tv_price);
        buyButton = (Button) view
                .findViewById(R.id.activity_sessionid_list_adapter_btn_buy);
    }

    /**
     * Example: start 19:30, end 21:30 and price 45.0 show as 19:30-21:30 and ￥45.0; the type text
     * is always cleared to empty.
     */
    public final void bind(int position) {
        // The position must lie within the adapter's current sessions list.
        MovieSession session = adapter.sessions.get(position);

        // time
        timeText.setText(session.getStartTime() + "-" + session.getEndTime());

        // date
        dateText.setText(session.getDate());
        // attibution
        basicInfoText.setText(session.getBasicInfo());

        // type
        typeText.setText("");

        // price
        priceText.setText("￥" + session.getPrice());

        // btn buy
        buyButton.setOnClickListener(new ScheduleBuyClickListener(this, session));
    }
}
