/*
 * Holds one film's details plus its reviews, activity items and sessions, all set through plain
 * setters with no checks or conversions. An instance may have only some fields set; the rest keep
 * null or 0. Nothing here links one field to another, such as scoreCount to the size of the
 * reviews list.
 */
package com.wd.model;

import java.util.List;

/**
 * 影片
 */
public class Movie {

	private String id;
	private String name;
	private String imageUrl;
	/**
	 * Kept as text, so "8.6" comes back exactly as set, and no arithmetic is possible without
	 * parsing it first.
	 */
	private String score;
	private int scoreCount;
	/**
	 * A String, unlike the int counts beside it, so callers compare or display it as text.
	 */
	private String saveCount;
	private int reviewCount;
	private String summary;
	private String synopsis;
	private String type;
	/**
	 * Defaults to 0, so a Movie whose setter is never called reads as presale.
	 */
	private int movieType;
	private String showDate;
	private String time;
	private String starring;
	private String actors;
	private String director;
	private String shareContent;
	/**
	 * Defaults to 0, which reads as not saved until setSavedState is called.
	 */
	private int savedState;
	private int scoredState;
	/**
	 * getTipTypes hands back this same array, so edits made through it change this Movie.
	 */
	private String[] tipTypes;
	private String version;
	private String language;
	/**
	 * These three lists stay null until set, so code that loops over them must allow for null.
	 */
	private List<Review> reviews;
	private List<ActivityItem> activityItems;
	private List<MovieSession> sessions;

	/**
	 * Leaves every reference field null and every int 0.
	 */
	public Movie() {
	}

	/**
	 * movieid
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * moviename
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * movieimgurl / imageurl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * score, e.g. "8.6"
	 */
	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * scorecount
	 */
	public int getScoreCount() {
		return scoreCount;
	}

	public void setScoreCount(int scoreCount) {
		this.scoreCount = scoreCount;
	}

	/**
	 * savecount
	 */
	public String getSaveCount() {
		return saveCount;
	}

	public void setSaveCount(String saveCount) {
		this.saveCount = saveCount;
	}

	/**
	 * reviewcount
	 */
	public int getReviewCount() {
		return reviewCount;
	}

	public void setReviewCount(int reviewCount) {
		this.reviewCount = reviewCount;
	}

	/**
	 * moviesummary
	 */
	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * moviesynopsis
	 */
	public String getSynopsis() {
		return synopsis;
	}

	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}

	/**
	 * movietype, shown as text
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * ishotmovie: 0 = presale, 1 = showing
	 */
	public int getMovieType() {
		return movieType;
	}

	public void setMovieType(int movieType) {
		this.movieType = movieType;
	}

	/**
	 * showdate
	 */
	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	/**
	 * showinfo (movie list) / showtime (want-to-see list)
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * moviestaring
	 */
	public String getStarring() {
		return starring;
	}

	public void setStarring(String starring) {
		this.starring = starring;
	}

	/**
	 * actors
	 */
	public String getActors() {
		return actors;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	/**
	 * director
	 */
	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	/**
	 * movieshareurl
	 */
	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	/**
	 * issaved: 1 = saved, 0 = not saved
	 */
	public int getSavedState() {
		return savedState;
	}

	public void setSavedState(int savedState) {
		this.savedState = savedState;
	}

	/**
	 * isscored: 1 = scored by me, 0 = not
	 */
	public int getScoredState() {
		return scoredState;
	}

	public void setScoredState(int scoredState) {
		this.scoredState = scoredState;
	}

	/**
	 * tiptype split at ","
	 */
	public String[] getTipTypes() {
		return tipTypes;
	}

	/**
	 * Stores the caller's array itself, so later edits to that array show up here.
	 */
	public void setTipTypes(String[] tipTypes) {
		this.tipTypes = tipTypes;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * reviewlist
	 */
	public List<Review> getReviews() {
		return reviews;
	}

	/**
	 * Keeps the given list reference, so adding to it elsewhere also changes what getReviews
	 * returns.
	 */
	public void setReviews(List<Review> reviews) {
		this.reviews = reviews;
	}

	/**
	 * activitylist
	 */
	public List<ActivityItem> getActivityItems() {
		return activityItems;
	}

	public void setActivityItems(List<ActivityItem> activityItems) {
		this.activityItems = activityItems;
	}

	/**
	 * sessionlist
	 */
	public List<MovieSession> getSessions() {
		return sessions;
	}

	/**
	 * Keeps the list reference as given; null is accepted and is then returned by getSessions.
	 */
	public void setSessions(List<MovieSession> sessions) {
		this.sessions = sessions;
	}
}
