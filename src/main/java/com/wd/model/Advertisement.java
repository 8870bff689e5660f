/*
 * Plain bean for one banner ad: its id, name, image URL and link URL.
 */
package com.wd.model;

/**
 * 广告
 */
public class Advertisement {

	/**
	 * Kept as a String, like every field here; nothing in this class parses or checks it.
	 */
	private String adletId;
	private String name;
	private String imageUrl;
	private String url;

	public Advertisement() {
	}

	/**
	 * adletid
	 */
	public String getAdletId() {
		return adletId;
	}

	public void setAdletId(String adletId) {
		this.adletId = adletId;
	}

	/**
	 * adletname
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * adletimgurl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * adleturl
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
