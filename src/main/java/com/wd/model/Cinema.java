/*
 * Plain bean for one cinema. Numbers and coordinates are kept as the strings the server sends, and
 * the nested movie, session and activity lists stay null until a parser sets them. The getters and
 * setters only copy references.
 */
package com.wd.model;

import java.util.List;

/**
 * 影院
 */
public class Cinema {

	private String id;
	private String name;
	private String address;
	private String imgUrl;
	/**
	 * Price and distance stay text, so callers must parse them before doing any arithmetic or
	 * sorting.
	 */
	private String avgPrice;
	private String distance;
	private String screenType;
	/**
	 * Longitude and latitude are strings; a map or distance calculation has to convert them first.
	 */
	private String longitude;
	private String latitude;
	/**
	 * One string of comma-separated URLs; callers split it to get the individual images.
	 */
	private String albumUrls;
	private String shareUrl;
	/**
	 * The only field without a server key comment.
	 */
	private String phone;
	/**
	 * The list reference is stored as given, so later changes to the caller's list show up here.
	 */
	private List<Movie> movies;
	private List<MovieSession> sessions;
	private List<ActivityItem> activities;

	public Cinema() {
	}

	/**
	 * cinemaid
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * cinemaname
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * cinemaaddress
	 */
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * cinemaimgurl
	 */
	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * avgprice
	 */
	public String getAvgPrice() {
		return avgPrice;
	}

	public void setAvgPrice(String avgPrice) {
		this.avgPrice = avgPrice;
	}

	/**
	 * distance
	 */
	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * screentype
	 */
	public String getScreenType() {
		return screenType;
	}

	public void setScreenType(String screenType) {
		this.screenType = screenType;
	}

	/**
	 * longitude
	 */
	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * latitude
	 */
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * cinemalbum, comma-separated image URLs
	 */
	public String getAlbumUrls() {
		return albumUrls;
	}

	public void setAlbumUrls(String albumUrls) {
		this.albumUrls = albumUrls;
	}

	/**
	 * cinemashareurl
	 */
	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * movielist
	 */
	public List<Movie> getMovies() {
		return movies;
	}

	public void setMovies(List<Movie> movies) {
		this.movies = movies;
	}

	/**
	 * sessionlist
	 */
	public List<MovieSession> getSessions() {
		return sessions;
	}

	public void setSessions(List<MovieSession> sessions) {
		this.sessions = sessions;
	}

	/**
	 * activitylist
	 */
	public List<ActivityItem> getActivities() {
		return activities;
	}

	public void setActivities(List<ActivityItem> activities) {
		this.activities = activities;
	}
}
