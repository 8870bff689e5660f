/*
 * Holds one page of cinemas together with its ad banners; both lists stay null until they are set.
 */
package com.wd.model;

import java.util.List;

/**
 * 影院列表
 */
public class CinemaListResult {

	/**
	 * The getter comment names two server keys that fill this list.
	 */
	private List<Cinema> cinemas;
	private List<Advertisement> advertisements;

	public CinemaListResult() {
	}

	/**
	 * cinemalist / list
	 */
	public List<Cinema> getCinemas() {
		return cinemas;
	}

	public void setCinemas(List<Cinema> cinemas) {
		this.cinemas = cinemas;
	}

	/**
	 * adletlist
	 */
	public List<Advertisement> getAdvertisements() {
		return advertisements;
	}

	public void setAdvertisements(List<Advertisement> advertisements) {
		this.advertisements = advertisements;
	}
}
