/*
 * Holds a name and a code. The comments name province and city keys, so the same class serves both
 * levels.
 */
package com.wd.model;

/**
 * 城市
 */
public class CityInfo {

	private String name;
	private String cityCode;

	public CityInfo() {
	}

	/**
	 * provicename / cityName
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * provicecode / cityCode
	 */
	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}
