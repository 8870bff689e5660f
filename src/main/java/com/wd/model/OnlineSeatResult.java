/*
 * Carries a hall's seat layout for online booking: grid size, seat list, ticket count, hall name
 * and a support flag.
 */
package com.wd.model;

import java.util.List;

/**
 * 在线选座
 */
public class OnlineSeatResult {

	private int onlineSupport;
	private int ticketCount;
	/**
	 * rowNum and colNum default to 0 and are not checked against the rows and columns found in the
	 * seats list.
	 */
	private int rowNum;
	private int colNum;
	private List<Seat> seats;
	/**
	 * Starts as "", so getHallName returns an empty string rather than null until setHallName
	 * stores another value.
	 */
	private String hallName = "";

	public OnlineSeatResult() {
	}

	/**
	 * onlinesupport: 2 = ticket count only, no seat map
	 */
	public int getOnlineSupport() {
		return onlineSupport;
	}

	public void setOnlineSupport(int onlineSupport) {
		this.onlineSupport = onlineSupport;
	}

	/**
	 * tcount
	 */
	public int getTicketCount() {
		return ticketCount;
	}

	public void setTicketCount(int ticketCount) {
		this.ticketCount = ticketCount;
	}

	/**
	 * rownum
	 */
	public int getRowNum() {
		return rowNum;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	/**
	 * colnum
	 */
	public int getColNum() {
		return colNum;
	}

	public void setColNum(int colNum) {
		this.colNum = colNum;
	}

	/**
	 * seat
	 */
	public List<Seat> getSeats() {
		return seats;
	}

	public void setSeats(List<Seat> seats) {
		this.seats = seats;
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
}
