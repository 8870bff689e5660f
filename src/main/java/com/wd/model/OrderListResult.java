/*
 * Holds a list of orders together with a separate unpaid-order count.
 */
package com.wd.model;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListResult {

	/**
	 * Set on its own, not counted from orders, so it can differ from the number of orders in the
	 * list.
	 */
	private int toPayOrderCount;
	private List<OrderInfo> orders;

	public OrderListResult() {
	}

	/**
	 * topayordercount
	 */
	public int getToPayOrderCount() {
		return toPayOrderCount;
	}

	public void setToPayOrderCount(int toPayOrderCount) {
		this.toPayOrderCount = toPayOrderCount;
	}

	/**
	 * list
	 */
	public List<OrderInfo> getOrders() {
		return orders;
	}

	public void setOrders(List<OrderInfo> orders) {
		this.orders = orders;
	}
}
