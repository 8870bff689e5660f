/*
 * Opens the order detail screen for a tapped row. It reads the row's orderId from toPayData,
 * passes it as the "orderId" bundle extra and logs it.
 */
package com.wd.view.space;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.wd.view.order.OrderHasChangeDetailActivity;

final class MyTicketsItemClickListener implements AdapterView.OnItemClickListener {
	final MyTicketsActivity activity;

	MyTicketsItemClickListener(MyTicketsActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes activity.toPayData directly; a header row in the list would shift this
		// index.
		String orderId = activity.toPayData.get(position).getOrderId();
		Intent intent = new Intent(activity, OrderHasChangeDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("orderId", orderId);
		Log.e("wd", "查看的订单号码是：" + orderId);
		intent.putExtras(bundle);
		// The tickets screen is not finished, so it stays on the back stack beneath the detail
		// screen.
		activity.startActivity(intent);
	}
}
