/*
 * A long press on any row puts the movie adapter into delete mode, redraws it and sets the right
 * text. Returning true consumes the press, so no normal item click follows.
 */
package com.wd.view.space;

import android.view.View;
import android.widget.AdapterView;

final class MovieWantToSeeLongClickListener implements AdapterView.OnItemLongClickListener {
  final MovieWantToSeeActivity activity;

  MovieWantToSeeLongClickListener(MovieWantToSeeActivity activity) {
    this.activity = activity;
  }

  public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
    activity.movieAdapter.setShowDelete(true);
    activity.movieAdapter.notifyDataSetChanged();
    activity.setRightText("完成");
    return true;
  }
}
