/*
 * Handles the score button of a regular movie: if the user has not scored it yet, opens
 * ReviewSendStarActivity with the movie id; otherwise shows a toast saying a score was already
 * given.
 */
package com.wd.view.movie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wd.common.util.CommonUtils;
import com.wd.model.Movie;

final class ScoreClickListener implements View.OnClickListener {
	final MovieDetailsActivity activity;
	private final Movie movie;
	
	ScoreClickListener(MovieDetailsActivity activity, Movie movie) {
		this.activity = activity;
		this.movie = movie;
	}
	
	@Override
	public final void onClick(View v) {
		// 0 非我评分 1 我已评分
		if (movie.getScoredState() == 0) {
			Intent intent = new Intent(activity, ReviewSendStarActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("movieId", movie.getId());
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			CommonUtils.showToast("亲，您已经评过分啦", false);
		}
	}
}
