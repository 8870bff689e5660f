/*
 * Plain holder for three launch-ad values; the setters store them with no checks.
 */
package com.wd.model;

/**
 * 启动页广告
 */
public class LaunchAd {

	/**
	 * Stays 0 until setNewAd runs; no other values are defined here.
	 */
	private int newAd;
	private String imageUrl;
	private String adId;

	public int getNewAd() {
		return newAd;
	}

	public void setNewAd(int newAd) {
		this.newAd = newAd;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}
}
