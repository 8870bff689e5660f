/*
 * Detail screen for an order whose id arrives in the "orderId" extra. initData starts an
 * OrderDetail request with this activity as its callback; onSuccess fills the text views from the
 * returned OrderInfo, and onError toasts the message. initView registers only the back button, and
 * onClick closes the screen for any view it receives.
 */
package com.wd.view.order;

import android.view.View;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.BaseActivity;
import com.wd.model.OrderInfo;
import com.wd.net.DataCallback;
import com.wd.order.OrderDetail;

/**
 * 已支付订单详情：从我的电影票打开（extra "orderId"），显示待支付页面不显示的订单号、状态、影厅和结算信息。
 */
public class OrderHasChangeDetailActivity extends BaseActivity implements DataCallback {

	/** orderidstatus as the server sends it: 0 to pay, 1 paid, 2 cancelled, 3 expired. */
	private static final String[] STATUS_TEXTS = {"待支付", "已支付", "已取消", "已超时"};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_has_change_detail_layout;
	}

	@Override
	protected void initView() {
		findViewById(R.id.activity_order_has_change_detail_back).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// The intent must carry an extras bundle; without one, getExtras() returns null and this
		// line fails.
		new OrderDetail(this, getIntent().getExtras().getString("orderId"), this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	/**
	 * Maps a status code to its label. Any code outside 0..3 gives an empty string, so 4 or -1
	 * both show "".
	 */
	static String statusText(int status) {
		return status >= 0 && status < STATUS_TEXTS.length ? STATUS_TEXTS[status] : "";
	}

	@Override
	public void onSuccess(Object data) {
		OrderInfo order = (OrderInfo) data;
		setText(R.id.activity_order_has_change_detail_tv_ordernum, order.getOrderNum());
		setText(R.id.activity_order_has_change_detail_tv_status, statusText(order.getOrderStatus()));
		setText(R.id.activity_order_has_change_detail_tv_name, order.getMovieName());
		setText(R.id.activity_order_has_change_detail_tv_cinema, order.getCinemaName());
		setText(R.id.activity_order_has_change_detail_tv_hall, order.getHallName());
		setText(R.id.activity_order_has_change_detail_tv_time, order.getMovieTime());
		setText(R.id.activity_order_has_change_detail_tv_seat, order.getSeats());
		// The total is shown with the yuan sign appended, so a total of 35 shows as "35元".
		setText(R.id.activity_order_has_change_detail_tv_price, order.getTotalPrice() + "元");
		setText(R.id.activity_order_has_change_detail_tv_phone, order.getOrderPhone());
		setText(R.id.activity_order_has_change_detail_tv_ordertime, order.getOrderTime());
		setText(R.id.activity_order_has_change_detail_tv_balance, order.getBalanceInfo());
	}

	@Override
	public void onError(Object data) {
		// This cast requires the error data to be a String.
		CommonUtils.showToast((String) data, false);
	}
}
