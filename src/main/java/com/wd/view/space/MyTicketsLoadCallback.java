package com.wd.view.space;

import com.wd.common.util.CommonUtils;
import com.wd.model.OrderInfo;
import com.wd.model.OrderListResult;
import com.wd.net.DataCallback;

import java.util.List;

/**
 * Replaces the first tab's orders with a loaded page and passes its last order to refreshToPay.
 */
final class MyTicketsLoadCallback implements DataCallback {
	final MyTicketsActivity activity;

	MyTicketsLoadCallback(MyTicketsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		OrderListResult orderList = (OrderListResult)result;
		// The placeholder order is never used, because refreshToPay is called only when at
		// least one order was added.
		OrderInfo order = new OrderInfo();
		List<OrderInfo> orders = orderList.getOrders();
		// Every load asks for page 1 again, so its rows replace the ones shown.
		activity.toPayData.clear();
		activity.toPayAdapter.notifyDataSetChanged();
		if(orders != null && orders.size() > 0) {
			int index;
			for(index = 0; index < orders.size(); ++index) {
				order = orders.get(index);
				activity.toPayData.add(order);
			}
			activity.toPayAdapter.setTickets(activity.toPayData);
			// Passes the final element of this page.
			activity.refreshToPay(order);
			activity.toPayRefresh.onRefreshComplete();
		}
		// onRefreshComplete runs again after the branch, so an empty page also ends the refresh.
		activity.toPayRefresh.onRefreshComplete();
	}

	@Override
	public final void onError(Object result) {
		CommonUtils.showToast("coast wrong", false);
		activity.toPayRefresh.onRefreshComplete();
	}
}
