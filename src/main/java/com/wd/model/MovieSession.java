/*
 * Holds one screening: its own id, the film's id and name, the date, start and end times, price,
 * and hall and cinema names. Every value is stored as given, and dates and times stay text that is
 * never parsed here.
 */
package com.wd.model;

/**
 * 场次
 */
public class MovieSession {

	private String sessionId;
	private String movieId;
	private String movieName;
	private String date;
	private String startTime;
	/**
	 * Not checked against startTime, so an end before the start is stored as given.
	 */
	private String endTime;
	/**
	 * A float, so a price such as 39.9 is held only approximately, and adding several prices can
	 * drift by a small rounding error.
	 */
	private float price;
	private String basicInfo;
	private String hallName;
	private String cinemaName;

	/**
	 * Leaves every String null and price 0.
	 */
	public MovieSession() {
	}

	/**
	 * sessionid
	 */
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * movieid
	 */
	public String getMovieId() {
		return movieId;
	}

	public void setMovieId(String movieId) {
		this.movieId = movieId;
	}

	/**
	 * moviename
	 */
	public String getMovieName() {
		return movieName;
	}

	public void setMovieName(String movieName) {
		this.movieName = movieName;
	}

	/**
	 * showdate
	 */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * starttime
	 */
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * endtime
	 */
	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * price
	 */
	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getBasicInfo() {
		return basicInfo;
	}

	public void setBasicInfo(String basicInfo) {
		this.basicInfo = basicInfo;
	}

	public String getHallName() {
		return hallName;
	}

	public void setHallName(String hallName) {
		this.hallName = hallName;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}
}
