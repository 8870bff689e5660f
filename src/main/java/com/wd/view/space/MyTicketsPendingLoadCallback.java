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
    if(orders != null && orders.size() > 0) {
      int index;
      for(index = 0; index < orders.size(); ++index) {
        order = orders.get(index);
        activity.pendingOrders.add(order);
      }

      activity.pendingAdapter.addItems(orders);
      // The last pending order is used as the cursor for the next page.
      activity.updateLastPendingOrder(order);
      activity.pendingListView.stopRefresh();
    }

    // Always stops the refresh, even when the page is empty.
    activity.pendingListView.stopRefresh();
  }

  @Override
  public final void onError(Object result) {
    CommonUtils.showToast("coast wrong", false);
    activity.pendingListView.stopRefresh();
  }
}
