/*
 * Bean for the home screen, holding four separately parsed lists: movies, ads, news items and
 * cinemas. Each list stays null until a parser sets it, and the setters store the given reference
 * without copying.
 */
package com.wd.model;

import java.util.List;

/**
 * 首页数据
 */
public class HomeData {

	private List<Movie> movieList;
	private List<Advertisement> advertisements;
	/**
	 * The comment names the server key newslist, even though the element type is MovieItem.
	 */
	private List<MovieItem> movieItems;
	private List<Cinema> cinemaList;

	public HomeData() {
	}

	/**
	 * movielist
	 */
	public List<Movie> getMovieList() {
		return movieList;
	}

	public void setMovieList(List<Movie> movieList) {
		this.movieList = movieList;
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

	/**
	 * newslist
	 */
	public List<MovieItem> getMovieItems() {
		return movieItems;
	}

	public void setMovieItems(List<MovieItem> movieItems) {
		this.movieItems = movieItems;
	}

	/**
	 * cinemalist
	 */
	public List<Cinema> getCinemaList() {
		return cinemaList;
	}

	public void setCinemaList(List<Cinema> cinemaList) {
		this.cinemaList = cinemaList;
	}
}
