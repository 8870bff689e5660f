/*
 * Holds one review: its id, the author's id, nickname, phone and avatar address, the score, time
 * and text, and a film name; every value is a String stored as given.
 */
package com.wd.model;

/**
 * 影评
 */
public class Review {

	private String reviewId;
	private String userId;
	/**
	 * Text, not a number, so it comes back exactly as set and must be parsed before comparing or
	 * averaging.
	 */
	private String score;
	/**
	 * Kept as text with no parsing, so its format is whatever the setter received.
	 */
	private String time;
	private String detail;
	private String nickname;
	private String userPhone;
	private String userHeadUrl;
	/**
	 * Stays null unless setMovieName runs; nothing here fills it in from a Movie.
	 */
	private String movieName;

	/**
	 * Leaves all nine fields null.
	 */
	public Review() {
	}

	/**
	 * reviewid
	 */
	public String getReviewId() {
		return reviewId;
	}

	public void setReviewId(String reviewId) {
		this.reviewId = reviewId;
	}

	/**
	 * reviewuserid
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * reviewscore
	 */
	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * reviewtime
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * reviewdetail
	 */
	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 * reviewusernickname
	 */
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * reviewuserphone
	 */
	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	/**
	 * reviewuserheadurl
	 */
	public String getUserHeadUrl() {
		return userHeadUrl;
	}

	public void setUserHeadUrl(String userHeadUrl) {
		this.userHeadUrl = userHeadUrl;
	}

	public String getMovieName() {
		return movieName;
	}

	public void setMovieName(String movieName) {
		this.movieName = movieName;
	}
}
