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
	 * Opens seat selection for one session, using the adapter's activity and keyword.
	 */
	final CinemaSessionChildHolder holder;
	private final MovieSession seat;
	private final Cinema session;

	SessionBuyClickListener(CinemaSessionChildHolder holder,
							MovieSession seat, Cinema session) {
		this.holder = holder;
		this.seat = seat;
		this.session = session;
	}

	@Override
	public final void onClick(View view) {
		String sessionId = seat.getSessionId();
		String cinemaId = session.getId();
		String cinemaName = session.getName();
		// Date and start time are joined with a space, e.g. "2024-01-01" and "10:00" give
		// "2024-01-01 10:00".
		String showDate = new StringBuilder(String.valueOf(seat.getDate()))
				.append(" ").append(seat.getStartTime()).toString();
		float price = seat.getPrice();
		ActivityNavigator.startSeatSelection(holder.adapter.activity,
				cinemaId, holder.adapter.keyword, seat.getMovieName(), sessionId,
				showDate, price);
	}
}
