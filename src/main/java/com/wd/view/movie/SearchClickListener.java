/*
 * Stores the search box text in MovieFragment.keyword. FooterClickListener reuses it when it asks
 * for further pages of the same search.
 */
package com.wd.view.movie;

import android.view.View;
import android.widget.EditText;

import com.wd.common.util.CommonUtils;
import com.wd.net.request2.CinemaSearchTask;

/**
 * Submits the typed keyword as a cinema search, starting again from page 1.
 */
final class SearchClickListener implements View.OnClickListener {

	final MovieFragment fragment;

	private final EditText editText;

	SearchClickListener(final MovieFragment fragment, final EditText editText) {
		this.fragment = fragment;
		this.editText = editText;
	}

	@Override
	public final void onClick(View view) {
		fragment.keyword = editText.getText().toString();
		// An empty box only shows a toast, though the keyword is still overwritten with the empty
		// string.
		if ((fragment.keyword != null) && (fragment.keyword.length() > 0)) {
			// Old results are cleared before the request so page 1 is not appended to the previous
			// search. fragment.page becomes 1 only once the callback gets rows.
			fragment.cinemas.clear();
			fragment.cinemaAdapter.notifyDataSetChanged();
			int firstPage = 1;
			new CinemaSearchTask(fragment.activity, fragment.keyword, firstPage,
					new CinemaSearchCallback(fragment, firstPage));
		} else {
			CommonUtils.showToast("请输入搜索关键字！", false);
		}
	}
}
