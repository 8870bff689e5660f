/*
 * Holds one ticket order: ids, film and cinema names, show time, hall, image, ticket count,
 * prices, seats, status, order number, time, phone, balance text, payment id and notify address.
 * Each value is set on its own with no checks, so the fields agree with each other only if whoever
 * fills them makes them agree.
 */
package com.wd.model;

/**
 * 订单
 */
public class OrderInfo {

	/**
	 * orderId, orderNum and payOrderId are three separate values; none is derived from another
	 * here.
	 */
	private String orderId;
	private String movieId;
	private String movieName;
	private String cinemaName;
	private String movieTime;
	private String hallName;
	private String imageUrl;
	/**
	 * Changing this does not update totalPrice, and totalPrice is never computed from price times
	 * ticketCount.
	 */
	private int ticketCount;
	/**
	 * Money is held as text, so "35.00" and "35" stay different strings; parse them before any
	 * sum.
	 */
	private String price;
	private String totalPrice;
	/**
	 * All chosen seats sit in one String that this class never splits or counts, so its content
	 * need not match ticketCount.
	 */
	private String seats;
	/**
	 * Defaults to 0 until setOrderStatus runs; no status values are defined in this class.
	 */
	private int orderStatus;
	private String orderNum;
	private String orderTime;
	private String orderPhone;
	private String balanceInfo;
	private String payOrderId;
	private String notifyUrl;

	/**
	 * Leaves every String null and both ints 0.
	 */
	public OrderInfo() {
	}

	/**
	 * orderid
	 */
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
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
	 * cinemaname
	 */
	public String getCinemaName() {
		return cinemaName;
	}

	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}

	/**
	 * movietime
	 */
	public String getMovieTime() {
		return movieTime;
	}

	public void setMovieTime(String movieTime) {
		this.movieTime = movieTime;
	}

	/**
	 * hallname
	 */
	public String getHallName() {
		return hallName;
	}

	public void setHallName(String hallName) {
		this.hallName = hallName;
	}

	/**
	 * imageurl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * ticketcount
	 */
	public int getTicketCount() {
		return ticketCount;
	}

	public void setTicketCount(int ticketCount) {
		this.ticketCount = ticketCount;
	}

	/**
	 * price
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * totalprice
	 */
	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	/**
	 * seats
	 */
	public String getSeats() {
		return seats;
	}

	public void setSeats(String seats) {
		this.seats = seats;
	}

	/**
	 * orderidstatus
	 */
	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	/**
	 * ordernum
	 */
	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * ordertime
	 */
	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	/**
	 * orderphone
	 */
	public String getOrderPhone() {
		return orderPhone;
	}

	public void setOrderPhone(String orderPhone) {
		this.orderPhone = orderPhone;
	}

	/**
	 * balanceinfo
	 */
	public String getBalanceInfo() {
		return balanceInfo;
	}

	public void setBalanceInfo(String balanceInfo) {
		this.balanceInfo = balanceInfo;
	}

	/**
	 * payorderid
	 */
	public String getPayOrderId() {
		return payOrderId;
	}

	public void setPayOrderId(String payOrderId) {
		this.payOrderId = payOrderId;
	}

	/**
	 * notifyurl
	 */
	public String getNotifyUrl() {
		return notifyUrl;
	}

	/**
	 * Stored as given, with no format check.
	 */
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
}
