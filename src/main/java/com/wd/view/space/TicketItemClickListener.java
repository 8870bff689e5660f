/*
 * Opens the order details screen for a tapped row of the tickets list. It passes that row's order
 * id from the activity's didNotPayData in a Bundle under the "orderId" key.
 */
package com.wd.view.space;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.wd.view.order.OrderDetailsActivity;

final class TicketItemClickListener implements AdapterView.OnItemClickListener {

	final MyTicketsActivity activity;

	TicketItemClickListener(MyTicketsActivity act) {
		this.activity=act;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes activity.didNotPayData directly, so the list must match the adapter order.
		String orderid=activity.didNotPayData.get(position).getOrderId();
		Intent intent = new Intent(activity, OrderDetailsActivity.class);
		Bundle extras = new Bundle();
		extras.putString("orderId", orderid);
		Log.e("wd", "查看的订单号码是："+orderid);
		intent.putExtras(extras)	;
		activity.startActivity(intent);
	}
}
