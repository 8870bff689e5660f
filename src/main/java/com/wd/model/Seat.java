/*
 * Holds one seat's grid position, type, name and two status values.
 */
package com.wd.model;

/**
 * 座位
 */
public class Seat {

	/**
	 * column and row default to 0 and are not range-checked here.
	 */
	private int column;
	private int row;
	/**
	 * An int that stays 0 until setType runs.
	 */
	private int type;
	private String name;
	private int status;
	/**
	 * setStatus never touches this, so comparing it with status shows whether a seat changed after
	 * loading.
	 */
	private int initialStatus;

	public Seat() {
	}

	/**
	 * x
	 */
	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	/**
	 * y
	 */
	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	/**
	 * type
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * name
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * status, mapped to 4 / 5 / 6
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * status at load time
	 */
	public int getInitialStatus() {
		return initialStatus;
	}

	public void setInitialStatus(int initialStatus) {
		this.initialStatus = initialStatus;
	}
}
