package com.wd.view.space;

import android.view.View;

/**
 * Requests the next page from the footer.
 */
final class MovieWantToSeeRetryClickListener implements View.OnClickListener {
  final MovieWantToSeeActivity activity;

  MovieWantToSeeRetryClickListener(MovieWantToSeeActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    // An INVISIBLE spinner means no load is running; this guards against double requests from
    // repeated taps.
    if(activity.footerProgress.getVisibility() == View.INVISIBLE) {
      activity.footerText.setText("获取数据中...");
      activity.footerProgress.setVisibility(View.VISIBLE);
      activity.loadMovies();
    }
  }
}
