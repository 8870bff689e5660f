/*
 * Plain bean for one event entry. Several getters name both an activity key and an adlet key, so
 * the same class also holds banner ads, as EventListResponse does for its adletlist. Type and
 * isSave are ints, and each getter returns exactly what was set, with no defaults beyond Java's.
 */
package com.wd.model;

/**
 * 活动
 */
public class ActivityItem {

	private String id;
	private String name;
	private String imageUrl;
	private String time;
	/**
	 * Only 0 has a meaning in the shown comment; any other value is stored as given.
	 */
	private int type;
	private String url;
	private String extra;
	private String address;
	private String content;
	/**
	 * Kept as an int flag, 0 or 1, rather than a boolean, so it mirrors the server field directly.
	 */
	private int isSave;

	public ActivityItem() {
	}

	/**
	 * activityid / adletid
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * activityname / adletname
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * activityimgurl / adletimgurl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * activitytime
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * type: 0 = open the url in the browser
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * activityurl / adleturl
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * extra
	 */
	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * activityaddress
	 */
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * activitydetail
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * issaved: 0 / 1
	 */
	public int getIsSave() {
		return isSave;
	}

	public void setIsSave(int isSave) {
		this.isSave = isSave;
	}
}
