/*
 * Tapping the load-more footer requests the next page of the current cinema search for the keyword
 * held by MovieFragment.
 */
package com.wd.view.movie;

import android.view.View;

import com.wd.net.request2.CinemaSearchTask;

final class FooterClickListener implements View.OnClickListener {

	final MovieFragment fragment;

	FooterClickListener(final MovieFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// A visible spinner marks a request in flight, so taps are ignored until
		// CinemaSearchCallback hides it again. This keeps one page request at a time.
		if (fragment.loadMoreProgress.getVisibility() == View.INVISIBLE) {
			fragment.loadMoreText.setText("获取数据中...");
			fragment.loadMoreProgress.setVisibility(View.VISIBLE);

			int nextPage = fragment.page + 1;
			new CinemaSearchTask(fragment.activity, fragment.keyword, nextPage,
					new CinemaSearchCallback(fragment, nextPage));
		}
	}
}
