/*
 * Shows one movie list in a pull-to-refresh list with an optional banner header and a
 * tap-to-load-more footer. listType is 0 or 1 and is set through setListType before display.
 * loadPage fetches pages through MovieListTask and gives MovieListCallback the requested page
 * number. That callback, LoadMoreClickListener and MovieBannerClickListener call back into the
 * package-visible fields and into showBanners, showLoadMore, hideLoadMore and openBanner.
 * Pull-to-refresh clears the rows and starts again from page 1. The banner gallery scrolls by
 * itself only while the list is idle.
 */
package com.wd.view.movie;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.MyPagerGalleryView;
import com.wd.common.view.pullrefreshview.OnRefreshListener;
import com.wd.common.view.pullrefreshview.PullToRefreshListView;
import com.wd.model.Advertisement;
import com.wd.model.Movie;
import com.wd.net.request2.MovieListTask;
import com.wd.view.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public final class MovieListFragment extends Fragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		OnRefreshListener {

	PullToRefreshListView refreshListView = null;

	ListView listView = null;

	List<Movie> movies = null;
	MovieListAdapter adapter = null;

	/**
	 * loadPage always requests page+1, and onRefresh sets this back to 0 so the next request is
	 * page 1.
	 */
	int page = 0;
	int listType = 0;// 0热映；1待映

	View loadMoreView;
	TextView loadMoreText;
	ProgressBar loadMoreProgress;

	MyPagerGalleryView headerGallery;

	public final void setListType(int listType) {
		this.listType = listType;
	}

	final void loadPage() {
		// page itself is not advanced here; the requested number is passed to MovieListCallback.
		int nextPage = page + 1;
		new MovieListTask(getActivity(), listType, nextPage, new MovieListCallback(
				this, nextPage));
	}

	final void openBanner(String link) {
		ActivityNavigator.startBrowserActivity(getActivity(), link);
	}

	// 列表头部的轮播图
	final void showBanners(List<Advertisement> banners) {
		// A null or empty banner list leaves any existing header unchanged.
		if ((banners != null) && (banners.size() > 0)) {
			// The URLs keep banner order. For example, three banners give a three-entry array,
			// which the click listener matches against the same list.
			String[] imageUrls = new String[banners.size()];
			for (int i = 0; i < banners.size(); i++) {
				imageUrls[i] = banners.get(i).getImageUrl();
			}
			// The header is built and added only once, and a non-null headerGallery marks it as
			// present.
			if (headerGallery == null) {
				View header = View.inflate(getActivity(),
						R.layout.activity_main_events_list_header_layout, null);
				headerGallery = (MyPagerGalleryView) header
						.findViewById(R.id.activity_main_events_list_header_layout_gallery);
				LinearLayout indicatorLayout = (LinearLayout) header
						.findViewById(R.id.activity_main_events_list_header_layout_ll);
				headerGallery.init(getActivity(), imageUrls, indicatorLayout);
				// Later responses swap the images and hand the click listener their banner list.
				headerGallery.setPageListener(new MovieBannerClickListener(this,
						banners));
				listView.addHeaderView(header);
				// init has already taken these URLs, so the setImages path is skipped.
				return;
			}
			headerGallery.setImages(imageUrls);
			headerGallery.setPageListener(new MovieBannerClickListener(this, banners));
		}
	}

	final void showLoadMore() {
		// The footer is inflated once. Later calls only reset its label and spinner so it is ready
		// for another tap.
		if (listView.getFooterViewsCount() == 0) {
			loadMoreView = View.inflate(getActivity(),
					R.layout.listview_bottom_get_more_layout, null);
			RelativeLayout loadMoreRl = (RelativeLayout) loadMoreView
					.findViewById(R.id.listview_bottom_get_more_layout_rl);
			loadMoreRl.setBackgroundColor(0xFFE3E3E3);
			loadMoreText = (TextView) loadMoreView
					.findViewById(R.id.listview_bottom_get_more_layout_tv);
			loadMoreText.setText("获取更多数据");
			loadMoreProgress = (ProgressBar) loadMoreView
					.findViewById(R.id.listview_bottom_get_more_layout_pb);
			loadMoreProgress.setVisibility(View.INVISIBLE);
			loadMoreView.setOnClickListener(new LoadMoreClickListener(this));
			listView.addFooterView(loadMoreView);
		} else {
			loadMoreText.setText("获取更多数据");
			loadMoreProgress.setVisibility(View.INVISIBLE);
		}
	}

	final void hideLoadMore() {
		// This removes the footer if one was ever made. Since the footer count then drops to 0,
		// the next showLoadMore inflates a new one.
		if (loadMoreView != null) {
			listView.removeFooterView(loadMoreView);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(
				R.layout.activity_main_moive_list_fragment_layout, container,
				false);

		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.activity_main_moive_list_fragment_layout_listview);
		refreshListView.setOnRefreshListener(this);
		refreshListView.enablePullRefresh();
		refreshListView.setBackgroundColor(getResources().getColor(
				R.color.white));

		refreshListView.getHeaderLayout().hideTimeLabel();
		refreshListView.getHeaderLayout().setTextColor(0xB2000000);
		refreshListView.getHeaderLayout().reset();

		// Adapter, header, footer and listeners go on the inner ListView, not on the
		// pull-to-refresh wrapper.
		listView = refreshListView.getRefreshableView();
		listView.setSelector(R.drawable.selector_events_bg);
		listView.setDivider(new ColorDrawable(0xFFE3E3E3));
		listView.setDividerHeight(CommonUtils.dpToPx(1.0f));
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);

		movies = new ArrayList<Movie>();
		adapter = new MovieListAdapter(getActivity(), movies);
		listView.setAdapter(adapter);

		// The first page is requested as soon as the view exists, with the refresh indicator shown
		// for it.
		loadPage();

		refreshListView.setRefreshing();

		return view;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Stops the adapter's image loading when the fragment is destroyed.
		if (adapter != null) {
			adapter.cancelLoad();
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> list, View view, int index,
			long id) {
		// List positions count header views, so the header count is subtracted. With the banner
		// header present, position 3 maps to movies[2].
		int indexOffset = listView.getHeaderViewsCount();
		Movie movie = movies.get(index - indexOffset);
		String movieId = movie.getId();

		Intent intent = new Intent(getActivity(), MovieDetailsActivity.class);

		Bundle bundle = new Bundle();
		// MovieDetailsActivity receives the movie id under the extra key "movieId".
		bundle.putString("movieId", movieId);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	@Override
	public final void onScroll(AbsListView list, int start, int count, int total) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView list, int state) {
		// Auto-scroll runs only in the idle state and stops during touch scrolling and flinging.
		if (state == SCROLL_STATE_IDLE) {
			if (headerGallery != null) {
				headerGallery.startAutoScroll();
			}
		} else {
			if (headerGallery != null) {
				headerGallery.stopAutoScroll();
			}
		}
	}

	@Override
	public final void onRefresh() {
		// Rows and page are cleared before loading, so the refresh fetches page 1 into an empty
		// list.
		movies.clear();
		adapter.notifyDataSetChanged();
		page = 0;
		loadPage();
	}

}
