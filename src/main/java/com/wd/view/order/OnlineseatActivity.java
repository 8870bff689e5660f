/*
 * Drives seat selection for one screening. initData reads the cinema, movie, session, show time
 * and price from the launching intent and starts an OnlineSeat request with a SeatCallback.
 * showSeatInfo builds one of two layouts: a ticket-count picker when online support is 2, or a
 * seat map whose taps come back through onCountChanged. Selected seats are kept as sorted index
 * strings into seats and shown with a running total from totalText. priceText also marks a pending
 * selection, which makes back show a warning dialog instead of closing the screen.
 */
package com.wd.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.Seat;
import com.wd.model.OnlineSeatResult;
import com.wd.common.application.ApplicationData;
import com.wd.common.view.BaseActivity;
import com.wd.common.view.MessageDialog;
import com.wd.order.OnlineSeat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnlineseatActivity extends BaseActivity implements SeatCountListener {

    String cinemaId = "";
    String movieId = "";
    String sessionId = "";
    String movieName = "";
    String showDate = "";
    /**
     * The unit price from the intent; every total is this value times the seat count.
     */
    float price = 0;
    int seatCount = 0;
    /**
     * Set only in the seat-map branch of showSeatInfo, so it stays 0 in ticket-count mode.
     */
    int onlineSupport = 0;
    /**
     * Empty while nothing is selected, otherwise the total shown for the selection; onBackPressed
     * decides on this value.
     */
    String priceText = "";
    /**
     * The order made from this screen, whose seats the server holds until it is paid, cancelled
     * or expired; "" when none.
     */
    String orderId = "";
    /**
     * The seat list from the server result, set only in the seat-map branch; selection entries
     * index into it.
     */
    List<Seat> seats;
    /**
     * Each entry is a seat's index in seats written as a decimal string, such as "12", and is
     * parsed back with Integer.parseInt wherever the seat is needed.
     */
    List<String> selectedSeats = new ArrayList<String>();

    // 类型为2时不选座，直接选择张数；否则显示座位图
    static void showSeatInfo(OnlineseatActivity activity, OnlineSeatResult info) {
        // Mode 2 never sets seats or onlineSupport, so those fields keep their defaults.
        if (info.getOnlineSupport() == 2) {
            activity.findViewById(R.id.activity_online_seat_ll_no).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.activity_online_seat_ll_yes).setVisibility(View.INVISIBLE);
            ((TextView) activity.findViewById(R.id.activity_online_seat_tv_moviename)).setText(activity.movieName);
            ((TextView) activity.findViewById(R.id.activity_online_seat_tv_time)).setText(activity.showDate);
            TextView countText = (TextView) activity.findViewById(R.id.activity_online_seat_tv_tcount);
            countText.setText("（还剩" + info.getTicketCount() + "张）");
            TextView totalText = (TextView) activity.findViewById(R.id.activity_online_seat_yes_tv6);
            TextView tipText = (TextView) activity.findViewById(R.id.activity_online_seat_yes_tv5);
            TextView numText = (TextView) activity.findViewById(R.id.activity_online_seat_tv_num);
            // The minus and plus listeners share the same count, total, tip and remaining-count
            // views and the same result, so both act on one displayed count.
            activity.findViewById(R.id.activity_online_seat_btn_buy1)
                    .setOnClickListener(new TicketMinusListener(activity, numText, totalText, tipText, info, countText));
            activity.findViewById(R.id.activity_online_seat_btn_buy2)
                    .setOnClickListener(new TicketPlusListener(activity, numText, totalText, tipText, info, countText));
            activity.findViewById(R.id.activity_online_seat_btn_buy).setOnClickListener(new NoSeatBuyListener(activity));
        } else {
            activity.findViewById(R.id.activity_online_seat_ll_yes).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.activity_online_seat_tip).setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.activity_online_seat_yes_tv_moviename)).setText(activity.movieName);
            ((TextView) activity.findViewById(R.id.activity_online_seat_yes_tv_time)).setText(activity.showDate);
            activity.findViewById(R.id.activity_online_seat_yes_btn_buy).setOnClickListener(new SeatBuyListener(activity));
            activity.seats = info.getSeats();
            activity.onlineSupport = info.getOnlineSupport();
            SeatView seatView = (SeatView) activity.findViewById(R.id.seat_view);
            // The seat view reports each tapped seat index to onCountChanged.
            seatView.setSeatCountListener(activity);
            seatView.setSize(info.getRowNum(), info.getColNum());
            seatView.setSeats(activity.seats, info.getHallName() + "荧幕");
        }
    }

    // 总价：单价乘张数，按十进制计算，如 33.3 元 3 张为 "99.9元"，37 元 2 张为 "74元"
    static String totalText(float price, int count) {
        // Parsing the float's decimal string avoids the long binary fraction that new
        // BigDecimal(float) would give for 33.3; toPlainString keeps 50 times 2 as "100", where
        // stripTrailingZeros leaves a value that prints as 1E+2.
        return new BigDecimal(String.valueOf(price)).multiply(BigDecimal.valueOf(count)).stripTrailingZeros()
                .toPlainString() + "元";
    }

    private String getSeatName(int position){
        // The position is a place in the sorted selection, not in seats; the entry found there is
        // parsed back to a seat index.
        return seats.get(Integer.parseInt(selectedSeats.get(position))).getName();
    }

    // 选中座位拼成 "行-列" 以逗号分隔
    static String getSelectedSeatText(OnlineseatActivity activity) {
        // Entries "4" and "9" naming seats at row 2 column 5 and row 2 column 6 give "2-5,2-6"; an
        // empty selection gives an empty string.
        StringBuffer buffer = new StringBuffer();
        for (int index = 0; index < activity.selectedSeats.size(); index++) {
            int position = Integer.parseInt(activity.selectedSeats.get(index));
            Seat seat = activity.seats.get(position);
            buffer.append(seat.getRow() + "-" + seat.getColumn());
            if (index < activity.selectedSeats.size() - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    /**
     * Reached from onBackPressed only when priceText is not empty; the confirm, cancel and key
     * listeners each receive this activity.
     */
    final void showExitDialog() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle("提示");
        dialog.setContentText("返回后您当前选择的座位将不再保留！");
        dialog.setConfirmButton(R.string.certain, new CancelOrderListener(this, dialog));
        dialog.setCancelButton(new DismissDialogListener(this, dialog));
        dialog.setOnKeyListener(new BackKeyListener(this));
        dialog.show();
    }

    // 同一排相邻选中座位之间空出一个座位时返回false
    static boolean hasNoSingleSeatGap(OnlineseatActivity activity) {
        // Only neighbouring entries of the sorted selection are compared, and -1 marks that no
        // earlier seat has been seen: row 3 columns 5 and 7 return false, while columns 5 and 6,
        // or 5 and 8, pass.
        int lastRow = -1;
        int lastColumn = -1;
        for (int index = 0; index < activity.selectedSeats.size(); index++) {
            int position = Integer.parseInt(activity.selectedSeats.get(index));
            int column = activity.seats.get(position).getColumn();
            int row = activity.seats.get(position).getRow();
            if (lastColumn != -1 && Math.abs(column - lastColumn) == 2 && row == lastRow) {
                return false;
            }
            lastRow = row;
            lastColumn = column;
        }
        return true;
    }

    @Override
    public void onBackPressed() {// 返回按钮弹出提示
        // A non-empty priceText means seats are selected, so leaving asks first; with nothing
        // selected the screen closes at once.
        if (priceText != null && priceText.length() > 0) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_online_seat_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy takes the activity back off this first list.
        ApplicationData.instance.addActivity(this);
        // A step of buying, closed with the others once the order is paid.
        ApplicationData.instance.addTempActivity(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onCountChanged(int seatIndex) {
        // The index is stored as a string, so contains and remove(Object) match by string
        // equality, and remove drops that entry instead of treating the number as a list position.
        String entry = String.valueOf(seatIndex);
        if (selectedSeats.contains(entry)) {
            selectedSeats.remove(entry);
        } else {
            selectedSeats.add(entry);
        }
        // Sorting after each toggle keeps the labels and the getSeatName positions in the
        // comparator's order.
        Collections.sort(selectedSeats, new SeatNumberComparator(OnlineseatActivity.this));
        TextView tv1=(TextView) this.findViewById(R.id.activity_online_seat_yes_tv1);
        TextView tv2 = (TextView) this.findViewById(R.id.activity_online_seat_yes_tv2);
        TextView tv3 = (TextView) this.findViewById(R.id.activity_online_seat_yes_tv3);
        TextView tv4 = (TextView) this.findViewById(R.id.activity_online_seat_yes_tv4);
        TextView tv5 = (TextView) this.findViewById(R.id.activity_online_seat_yes_tv5);
        TextView tv6 = (TextView) this.findViewById(R.id.activity_online_seat_yes_tv6);
        // The tip is shown by default; only a selection of exactly four hides it.
        tv5.setVisibility(View.VISIBLE);
        // Up to four seats fill the four name labels in order; a size above four matches no case
        // and leaves the name labels and the total as they were.
        switch (selectedSeats.size()){
            case 0:
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.VISIBLE);
                tv5.setText("还可选4个座位");
                tv6.setText("0元");
                break;
            case 1:
                tv1.setVisibility(View.VISIBLE);
                tv1.setText(getSeatName(0));
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setText("还可选3个座位");
                // The total is the unit price times the count, e.g. 35.0 with 2 seats gives
                // "70元".
                tv6.setText(totalText(price, 1));
                break;
            case 2:
                tv1.setVisibility(View.VISIBLE);
                tv1.setText(getSeatName(0));
                tv2.setVisibility(View.VISIBLE);
                tv2.setText(getSeatName(1));
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setText("还可选2个座位");
                tv6.setText(totalText(price, 2));
                break;
            case 3:
                tv1.setVisibility(View.VISIBLE);
                tv1.setText(getSeatName(0));
                tv2.setVisibility(View.VISIBLE);
                tv2.setText(getSeatName(1));
                tv3.setVisibility(View.VISIBLE);
                tv3.setText(getSeatName(2));
                tv4.setVisibility(View.GONE);
                tv5.setText("还可选1个座位");
                tv6.setText(totalText(price, 3));
                break;
            case 4:
                tv1.setVisibility(View.VISIBLE);
                tv1.setText(getSeatName(0));
                tv2.setVisibility(View.VISIBLE);
                tv2.setText(getSeatName(1));
                tv3.setVisibility(View.VISIBLE);
                tv3.setText(getSeatName(2));
                tv4.setVisibility(View.VISIBLE);
                tv4.setText(getSeatName(3));
                tv5.setVisibility(View.GONE);
                tv6.setText(totalText(price, 4));
                break;
            default:
                break;
        }
        // Clearing every seat empties priceText, which lets back close the screen without the
        // dialog.
        priceText = selectedSeats.isEmpty() ? "" : tv6.getText().toString();
    }

    @Override
    protected void onDestroy() {
        ApplicationData.instance.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected final void initView() {

        ImageButton back = (ImageButton) this.findViewById(R.id.activity_online_seat_ib_back);//返回

        back.setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected final void initData() {
        Intent i = getIntent();
        // Without an intent, nothing is read and no seat request is made.
        if (i != null) {
            Bundle b = i.getExtras();
            // The extra keys, including the lower-case "moviename" and "showdate", must match the
            // ones the launcher puts in.
            this.cinemaId = b.getString("cinemaId");
            this.movieId = b.getString("movieId");
            this.sessionId = b.getString("sessionId");
            this.movieName = b.getString("moviename");
            Log.e("wd","dianyingmignzi ::::"+movieName);
            this.showDate = b.getString("showdate");
            this.price = b.getFloat("price");
            // The request gets all three ids and a SeatCallback bound to this activity.
            new OnlineSeat(this, this.sessionId, this.movieId, this.cinemaId, new SeatCallback(this));
        }

    }

    }
