/*
 * Receives one page of cinemas with their sessions for the session list screen. On success it
 * appends the page to the activity's running list and refreshes the adapter; on error it reports
 * the message and resets the footer. Both outcomes end the pull-to-refresh state.
 */
package com.wd.view.movie;

import android.view.View;

import com.wd.model.Cinema;
import com.wd.model.CinemaListResult;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

import java.util.List;

/**
 * 获取排期信息回调
 */
final class CinemaSessionCallback implements DataCallback {
	final CinemaSessionListActivity activity;
	private final int page;

	CinemaSessionCallback(CinemaSessionListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public final void onSuccess(Object data) {
		CinemaListResult result = (CinemaListResult) data;
		List<Cinema> cinemas = result.getCinemas();
		if (cinemas != null && cinemas.size() > 0) {
			for (int i = 0; i < cinemas.size(); i++) {
				Cinema cinema = cinemas.get(i);
				activity.cinemas.add(cinema);

			}
			// The adapter gets the activity's own list, so it shows every page gathered so far,
			// and every group is then expanded so its sessions are visible at once.
			activity.adapter.updateData(activity.cinemas, activity.movieId);
			int count = activity.adapter.getGroupCount();
			for (int i = 0; i < count; i++) {
				activity.expandableList.expandGroup(i);
			}

			activity.pageNum = page;
			// A page of twenty or more cinemas keeps the footer for the next page, while a page of
			// 12 removes it; pageNum moves only when the page had data.
			if (cinemas.size() >= 20) {
				CinemaSessionListActivity.showFooter(activity);
			} else
				CinemaSessionListActivity.removeFooter(activity);
		} else {
			CommonUtils.showToast("没有数据了！", false);
			CinemaSessionListActivity.removeFooter(activity);
		}
		activity.refreshList.onRefreshComplete();
	}

	@Override
	public final void onError(Object data) {
		String message = (String) data;
		CommonUtils.showToast(message, true);
		if (activity.footerView != null) {
			activity.footerText.setText("获取更多数据");
			activity.footerProgress.setVisibility(View.INVISIBLE);
		}
		activity.refreshList.onRefreshComplete();
	}
}
