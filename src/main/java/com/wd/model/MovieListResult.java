/*
 * Pairs a list of Movie with a list of Advertisement; the two lists are set separately and nothing
 * links them.
 */
package com.wd.model;

import java.util.List;

/**
 * 影片列表
 */
public class MovieListResult {

	/**
	 * Both lists stay null until their setters run.
	 */
	private List<Movie> movies;
	private List<Advertisement> advertisements;

	public MovieListResult() {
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
	 * adletlist
	 */
	public List<Advertisement> getAdvertisements() {
		return advertisements;
	}

	public void setAdvertisements(List<Advertisement> advertisements) {
		this.advertisements = advertisements;
	}
}
