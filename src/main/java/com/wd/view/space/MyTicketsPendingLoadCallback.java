package com.wd.view.space;

import com.wd.common.util.CommonUtils;
import com.wd.model.OrderInfo;
import com.wd.model.OrderListResult;
import com.wd.net.DataCallback;

import java.util.List;

/**
 * Same flow as MyTicketsLoadCallback, but for the pending-orders tab and its own list and adapter.
 */
final class MyTicketsPendingLoadCallback implements DataCallback {
  final MyTicketsActivity activity;

  MyTicketsPendingLoadCallback(MyTicketsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object result) {
    OrderListResult orderList = (OrderListResult)result;
    OrderInfo order = new OrderInfo();
    List<OrderInfo> orders = orderList.getOrders();
    // Every load asks for page 1 again, so its rows replace the ones shown.
    activity.didNotPayData.clear();
    activity.didNotPayAdapter.notifyDataSetChanged();
    if(orders != null && orders.size() > 0) {
      int index;
      for(index = 0; index < orders.size(); ++index) {
        order = orders.get(index);
        activity.didNotPayData.add(order);
      }

      activity.didNotPayAdapter.setTickets(activity.didNotPayData);
      // The last pending order is passed on only as a sign that the page was not empty.
      activity.refreshDidNotPay(order);
      activity.didNotPayRefresh.onRefreshComplete();
    }

    // Always stops the refresh, even when the page is empty.
    activity.didNotPayRefresh.onRefreshComplete();
  }

  @Override
  public final void onError(Object result) {
    CommonUtils.showToast("coast wrong", false);
    activity.didNotPayRefresh.onRefreshComplete();
  }
}
