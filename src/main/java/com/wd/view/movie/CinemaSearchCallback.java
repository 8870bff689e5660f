/*
 * Handles one page of cinema search results for MovieFragment. It appends the returned cinemas to
 * the fragment's shared list, refreshes the adapter, records the page number, and shows or removes
 * the load-more footer. A full page keeps the footer so FooterClickListener can ask for page+1. A
 * short or empty page removes it. fragment.page is changed only when results arrive, so a failed
 * request leaves it as it was.
 */
package com.wd.view.movie;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.model.Cinema;
import com.wd.model.CinemaListResult;
import com.wd.net.DataCallback;

import java.util.List;

final class CinemaSearchCallback implements DataCallback {

	final MovieFragment fragment;

	/**
	 * The page number this request asked for, stored in fragment.page once results come back.
	 */
	private final int page;

	CinemaSearchCallback(final MovieFragment fragment, final int page) {
		super();
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public final void onSuccess(Object data) {
		CinemaListResult listResult = (CinemaListResult) data;
		List<Cinema> cinemas = listResult.getCinemas();
		// A null or empty list counts as the end of the results: it shows a toast and removes the
		// footer.
		if ((cinemas != null) && (cinemas.size() > 0)) {
			for (int i = 0; i < cinemas.size(); i++) {
				Cinema cinema = cinemas.get(i);
				fragment.cinemas.add(cinema);
			}

			fragment.cinemaAdapter.setCinemas(fragment.cinemas);
			// Committed only here, so fragment.page always names the last page that returned rows.
			fragment.page = page;

			// A page of 20 or more counts as full, so another page may exist. For example, 20
			// results keep the footer and 13 remove it.
			if (cinemas.size() >= 20) { // 有更多数据
				// The footer is inflated and added when the list has none. Later calls only reset
				// its label and spinner.
				if (fragment.listView.getFooterViewsCount() == 0) {
					fragment.loadMoreView = View.inflate(
							fragment.getActivity(),
							R.layout.listview_bottom_get_more_layout, null);
					RelativeLayout loadMoreRl = (RelativeLayout) fragment.loadMoreView
							.findViewById(R.id.listview_bottom_get_more_layout_rl);
					loadMoreRl.setBackgroundColor(0xFFE3E3E3);
					fragment.loadMoreText = (TextView) fragment.loadMoreView
							.findViewById(R.id.listview_bottom_get_more_layout_tv);
					fragment.loadMoreText.setText("获取更多数据");
					fragment.loadMoreProgress = (ProgressBar) fragment.loadMoreView
							.findViewById(R.id.listview_bottom_get_more_layout_pb);
					fragment.loadMoreProgress.setVisibility(View.INVISIBLE);
					fragment.loadMoreView
							.setOnClickListener(new FooterClickListener(
									fragment));
					fragment.listView.addFooterView(fragment.loadMoreView);
				} else {
					fragment.loadMoreText.setText("获取更多数据");
					fragment.loadMoreProgress.setVisibility(View.INVISIBLE);
				}
			} else { // 没有更多数据
				// loadMoreView stays null until the first full page, so removal is skipped before
				// then.
				if (fragment.loadMoreView != null) {
					fragment.listView.removeFooterView(fragment.loadMoreView);
				}
			}
		} else {
			CommonUtils.showToast("没有数据了！", false);
			if (fragment.loadMoreView != null) {
				fragment.listView.removeFooterView(fragment.loadMoreView);
			}
		}
	}

	/**
	 * On failure the footer is ready for another tap.
	 */
	@Override
	public final void onError(Object data) {
		if (fragment.loadMoreView != null) {
			fragment.loadMoreText.setText("获取更多数据");
			fragment.loadMoreProgress.setVisibility(View.INVISIBLE);
		}
	}
}
