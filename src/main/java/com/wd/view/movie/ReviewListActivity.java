/*
 * Lists a movie's reviews page by page with pull-to-refresh and a tap-to-load-more footer.
 * comments is the one list the adapter shows, so each change to it needs notifyDataSetChanged to
 * reach the screen. pageIndex counts the pages loaded so far: loadComments asks ReviewListTask for
 * page pageIndex + 1 and gives that number to a ReviewListCallback, while a refresh empties the
 * list and starts again from page one. showFooter and removeFooter attach and detach the load-more
 * footer, whose clicks go to ReviewListLoadMoreListener.
 */
package com.wd.view.movie;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.BaseActivity;
import com.wd.common.view.pullrefreshview.OnRefreshListener;
import com.wd.common.view.pullrefreshview.PullToRefreshListView;
import com.wd.model.Review;
import com.wd.net.request2.ReviewListTask;

import java.util.ArrayList;
import java.util.List;

public class ReviewListActivity extends BaseActivity implements OnRefreshListener {

	PullToRefreshListView pullListView = null;
	ListView listView = null;
	List<Review> comments = null;
	ReviewListAdapter adapter = null;
	/**
	 * 0 means nothing is loaded yet, so the first request is for page 1.
	 */
	int pageIndex = 0;
	View footerView;
	TextView footerText;
	ProgressBar footerProgress;
	/**
	 * Empty until initData copies the intent's "movieId" and "moviename" extras.
	 */
	private String movieId = "";
	private String movieName = "";

	/**
	 * Inflates and attaches the load-more footer when the list has none; later calls just reset its
	 * text and hide the progress bar.
	 */
	final void showFooter() {
		if (listView.getFooterViewsCount() == 0) {
			// footerView, footerText and footerProgress are assigned only here, so the else branch
			// relies on this first pass having run.
			footerView = View.inflate(this, R.layout.listview_bottom_get_more_layout, null);
			((RelativeLayout) footerView.findViewById(R.id.listview_bottom_get_more_layout_rl))
					.setBackgroundColor(0xffe3e3e3);
			footerText = (TextView) footerView.findViewById(R.id.listview_bottom_get_more_layout_tv);
			footerText.setText("获取更多数据");
			footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_bottom_get_more_layout_pb);
			footerProgress.setVisibility(View.INVISIBLE);
			footerView.setOnClickListener(new ReviewListLoadMoreListener(this));
			listView.addFooterView(footerView);
		} else {
			// Resetting the text and hiding the progress bar returns the footer to its idle look.
			footerText.setText("获取更多数据");
			footerProgress.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Only detaches the footer; showFooter attaches a new one when it is needed again.
	 */
	final void removeFooter() {
		// footerView is null until showFooter first runs, so an earlier call does nothing.
		if (footerView != null) {
			listView.removeFooterView(footerView);
		}
	}

	final void loadComments() {
		// pageIndex itself is not changed here; e.g. with pageIndex 2 this requests page 3 and
		// tells the callback it is page 3.
		new ReviewListTask(this, movieId, pageIndex + 1, new ReviewListCallback(this, pageIndex + 1));
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_review_list_layout;
	}

	@Override
	protected final void initView() {
		((ImageButton) findViewById(R.id.activity_review_list_ib_back))
				.setOnClickListener(new BackClickListener(this));

		pullListView = (PullToRefreshListView) findViewById(R.id.activity_main_moive_list_fragment_layout_listview);
		pullListView.setOnRefreshListener(this);
		// Pull refresh is turned on and the header restyled: no time label, translucent black
		// text, and reset to its idle state.
		pullListView.enablePullRefresh();
		pullListView.setBackgroundColor(getResources().getColor(R.color.white));
		pullListView.getHeaderLayout().hideTimeLabel();
		pullListView.getHeaderLayout().setTextColor(0xb2000000);
		pullListView.getHeaderLayout().reset();

		// Rows, dividers and the footer all go on the inner ListView rather than on the pull
		// wrapper.
		listView = pullListView.getRefreshableView();
		listView.setSelector(R.drawable.selector_events_bg);

		listView.setDivider(new ColorDrawable(0xffe3e3e3));
		listView.setDividerHeight(CommonUtils.dpToPx(1));

		// The adapter gets this same list, so later edits to comments show after
		// notifyDataSetChanged.
		comments = new ArrayList<Review>();
		adapter = new ReviewListAdapter(comments);
		listView.setAdapter(adapter);
	}

	@Override
	protected final void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle b = intent.getExtras();
			movieId = b.getString("movieId");

			movieName = b.getString("moviename");
			TextView titleTV = (TextView) findViewById(R.id.activity_review_list_tv);
			titleTV.setText(movieName);

			loadComments();
		}
	}

	@Override
	public final void onRefresh() {
		// The list is emptied and the view told before pageIndex is reset, so the screen stays
		// blank while page 1 loads.
		comments.clear();
		adapter.notifyDataSetChanged();
		pageIndex = 0;
		loadComments();
	}

	@Override
	public void onClick(View v) {
		// no-op
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (adapter != null) {
			// The adapter's cancelLoad runs only when initView has created an adapter.
			adapter.cancelLoad();
		}
	}
}
