/*
 * Holds one news item's id, image, numeric type, title, summary and link; each is set and read as
 * given, with no checks.
 */
package com.wd.model;

/**
 * 资讯
 */
public class MovieItem {

	private String id;
	private String imageUrl;
	/**
	 * An int that stays 0 until setType runs, so an unset item cannot be told apart from type 0.
	 */
	private int type;
	private String title;
	private String summary;
	/**
	 * Stored as given; nothing here checks that it is a valid address.
	 */
	private String url;

	public MovieItem() {
	}

	/**
	 * newsid
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * newsimgurl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * newstype
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * newstitle
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * newsummary
	 */
	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * newsurl
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
