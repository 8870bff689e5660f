/*
 * Click handler on a session row's buy button that opens seat selection for that session. It first
 * writes the session id into the shared adapter field, then passes the adapter's activity and
 * cinema id along with the movie, start time and price.
 */
package com.wd.view.movie;

import android.util.Log;
import android.view.View;

import com.wd.model.MovieSession;
import com.wd.view.ActivityNavigator;

final class ScheduleBuyClickListener implements android.view.View.OnClickListener {

    final SessionIdViewHolder holder;

    private final MovieSession session;

    ScheduleBuyClickListener(SessionIdViewHolder h, MovieSession s) {
        holder = h;
        session = s;
    }

    @Override
    public final void onClick(View v) {
		String hallName =  session.getHallName();
		Log.e("wd","131222222222"+hallName);
		// The adapter field keeps the id of the last tapped session after this call.
		holder.adapter.sessionId = session.getSessionId();
		// Date and start time are joined by a single space into one time string.
		String time = session.getDate()+" "+session.getStartTime();
		float price = session.getPrice();
    	ActivityNavigator.startSeatSelection(holder.adapter.activity, holder.adapter.cinemaId, session.getMovieId(),
    			session.getMovieName(), holder.adapter.sessionId, time, price);
    }
}
