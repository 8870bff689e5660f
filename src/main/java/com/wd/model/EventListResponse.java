/*
 * Event list response. Both the items and the banners are ActivityItem, and each list is null
 * until it is set.
 */
package com.wd.model;

import java.util.List;

/**
 * 活动列表
 */
public class EventListResponse {

	private List<ActivityItem> items;
	private List<ActivityItem> banners;

	public EventListResponse() {
	}

	/**
	 * activitylist
	 */
	public List<ActivityItem> getItems() {
		return items;
	}

	public void setItems(List<ActivityItem> items) {
		this.items = items;
	}

	/**
	 * adletlist
	 */
	public List<ActivityItem> getBanners() {
		return banners;
	}

	public void setBanners(List<ActivityItem> banners) {
		this.banners = banners;
	}
}
