/*
 * Launches seat selection for the session a buy button was bound to, passing the cinema id, movie
 * id and name, session id, show time and price.
 */
package com.wd.view.movie;

import android.view.View;

import com.wd.model.Cinema;
import com.wd.model.MovieSession;
import com.wd.view.ActivityNavigator;

/**
 * 点击购票
 */
final class SessionBuyClickListener implements View.OnClickListener {
	/**
	 * Opens seat selection for one session, using the adapter's activity and movie id.
	 */
	final CinemaSessionChildHolder holder;
	private final MovieSession session;
	private final Cinema cinema;

	SessionBuyClickListener(CinemaSessionChildHolder holder,
							MovieSession session, Cinema cinema) {
		this.holder = holder;
		this.session = session;
		this.cinema = cinema;
	}

	@Override
	public final void onClick(View view) {
		String sessionId = session.getSessionId();
		String cinemaId = cinema.getId();
		// The show time is the session date, a space, then the start time.
		String showDate = new StringBuilder(String.valueOf(session.getDate()))
				.append(" ").append(session.getStartTime()).toString();
		float price = session.getPrice();
		// The movie id is read from the adapter at click time, so it reflects the latest
		// updateData call.
		ActivityNavigator.startSeatSelection(holder.adapter.activity,
				cinemaId, holder.adapter.movieId, session.getMovieName(), sessionId,
				showDate, price);
	}
}
