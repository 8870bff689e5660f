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
 * 已支付订单详情
 */
public class OrderHasChangeDetailActivity extends BaseActivity implements DataCallback {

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
		new OrderDetail(this, getIntent().getExtras().getString("orderId"), this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	@Override
	public void onSuccess(Object data) {
		OrderInfo order = (OrderInfo) data;
		setText(R.id.activity_order_has_change_detail_tv_name, order.getMovieName());
		setText(R.id.activity_order_has_change_detail_tv_cinema, order.getCinemaName());
		setText(R.id.activity_order_has_change_detail_tv_time, order.getMovieTime() + " " + order.getHallName());
		setText(R.id.activity_order_has_change_detail_tv_seat, order.getSeats());
		setText(R.id.activity_order_has_change_detail_tv_price, order.getTotalPrice() + "元");
		setText(R.id.activity_order_has_change_detail_tv_ordernum, order.getOrderNum());
		setText(R.id.activity_order_has_change_detail_tv_phone, order.getOrderPhone());
	}

	@Override
	public void onError(Object data) {
		CommonUtils.showToast((String) data, false);
	}
}
