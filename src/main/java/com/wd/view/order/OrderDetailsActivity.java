/*
 * Shows one order fetched by id and counts down the time left on it. initData sends an OrderDetail
 * request for the orderId from the intent, with an OrderDetailCallback. showOrder fills the views,
 * sets deadlineSeconds and starts a one-second Timer running CountdownTask. The timer is shared
 * state: showOrder starts it only when none exists, and stopTimer cancels and clears it. onDestroy
 * calls stopTimer so that no further ticks are scheduled after the screen goes.
 */
package com.wd.view.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.OrderInfo;
import com.wd.common.application.ApplicationData;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.BaseActivity;
import com.wd.order.OrderDetail;

import java.util.Timer;

public class OrderDetailsActivity extends BaseActivity {

    TextView orderTimeText;
    /**
     * Null when no countdown is running; showOrder and stopTimer are the only places that change
     * it.
     */
    Timer countdownTimer;
    String orderId = "";
    @SuppressLint("HandlerLeak")
    Handler handler = new CountdownHandler(OrderDetailsActivity.this);
    /**
     * 900 seconds is 15 minutes; showOrder adds it to the order time for the deadline.
     */
    private final long timeoutSeconds = 900;// 订单超时时间，秒
    long deadlineSeconds = 0;// 下单时间加上超时时间的秒数，用于计算剩余时间

    static void showOrder(OrderDetailsActivity activity, OrderInfo order) {
        activity.orderTimeText = (TextView) activity.findViewById(R.id.activity_order_details_tv_order_time);
        // Milliseconds are divided by 1000 before adding the timeout, so the deadline is in whole
        // seconds.
        activity.deadlineSeconds = CommonUtils.parseDateTime(order.getOrderTime()) / 1000L + activity.timeoutSeconds;
        // An order time that parses to 1,234,567,890 ms gives a deadline of 1,234,567 + 900 =
        // 1,235,467 seconds. Only the first call creates the timer; a later call just moves the
        // deadline that the running timer counts against.
        if (activity.countdownTimer == null) {
            activity.countdownTimer = new Timer();
            // java.util.Timer runs CountdownTask on its own background thread, not the main
            // thread, first after one second and then every second.
            activity.countdownTimer.schedule(new CountdownTask(activity), 1000L, 1000L);
        }
        ((TextView) activity.findViewById(R.id.activity_order_details_tv_cinema)).setText(order.getCinemaName());
        ((TextView) activity.findViewById(R.id.activity_order_details_tv_name)).setText(order.getMovieName());
        ((TextView) activity.findViewById(R.id.activity_order_details_tv_time)).setText(order.getMovieTime());
        ((TextView) activity.findViewById(R.id.activity_order_details_tv_seat)).setText(order.getSeats());
        EditText phoneEdit = (EditText) activity.findViewById(R.id.activity_order_details_et_phoneNumber);
        phoneEdit.setText(order.getOrderPhone());
        ((TextView) activity.findViewById(R.id.activity_order_details_tv_price)).setText("￥" + order.getPrice());
        ((TextView) activity.findViewById(R.id.activity_order_details_tv_price2))
                .setText(order.getTotalPrice() + "元");
        activity.findViewById(R.id.activity_order_details_btn_buy)
                .setOnClickListener(new PayClickListener(activity, phoneEdit, order));
        activity.findViewById(R.id.activity_order_details_sv).setOnTouchListener(new ScrollTouchListener(activity));
    }

    static void stopTimer(OrderDetailsActivity activity) {
        // Does nothing when no timer exists; clearing the field lets a later showOrder start a new
        // timer.
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
            activity.countdownTimer = null;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_order_confirm_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationData.instance.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before the activity is unregistered and torn down.
        stopTimer(this);
        ApplicationData.instance.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected final void initView() {
        ImageButton back = (ImageButton) this
                .findViewById(R.id.activity_order_details_ib_back);

        back.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        // Whenever an intent is present, its extras are expected to carry orderId.
        if (intent != null) {
            this.orderId = intent.getExtras().getString("orderId");
            Log.e("wd", "查询的订单id"+orderId);
            new OrderDetail(this, this.orderId, new OrderDetailCallback(this));
        }
    }
}
