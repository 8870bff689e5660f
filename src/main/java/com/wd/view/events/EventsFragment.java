/*
 * Runs the events tab: a pull-to-refresh list fed page by page by ActivityListTask, with a banner
 * header and a load-more footer that ListLoadCallback adds. items is the same list object the
 * adapter holds, so callbacks append to it and then notify. currentPage records the last page that
 * returned items, and requestPage always asks for the one after it. Row and banner clicks both go
 * through openItem.
 */
package com.wd.view.events;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umov.android.R;
import com.wd.model.ActivityItem;
import com.wd.model.CityInfo;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.BaseFragment;
import com.wd.common.view.MyPagerGalleryView;
import com.wd.common.view.pullrefreshview.OnRefreshListener;
import com.wd.common.view.pullrefreshview.PullToRefreshListView;
import com.wd.net.request.ActivityListTask;
import com.wd.view.ActivityNavigator;
import com.wd.view.BrowserActivity;

import java.util.ArrayList;
import java.util.List;

public final class EventsFragment extends BaseFragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		OnRefreshListener
{

	PullToRefreshListView pullListView = null;
	ListView listView = null;
	/**
	 * Shared with the adapter from initView on; ListLoadCallback appends to it and onRefresh
	 * empties it.
	 */
	List<ActivityItem> items = null;

	EventsAdapter adapter = null;
	MyPagerGalleryView gallery;
	View footerView;
	TextView footerText;
	ProgressBar footerProgress;
	/**
	 * Last page that loaded at least one item; 0 means none yet, so the first request asks for
	 * page 1.
	 */
	int currentPage = 0;

	@Override
	protected final int getLayoutId()
	{
		return R.layout.activity_main_events_fragment_layout;

	}

	@Override
	protected final void initView()
	{
		((LinearLayout) rootView
				.findViewById(R.id.activity_main_events_fragment_city_ll))
				.setOnClickListener(new CityClickListener(this));

		this.pullListView = ((PullToRefreshListView) this.rootView
				.findViewById(R.id.activity_main_events_fragment_layout_listview));
		this.pullListView.setOnRefreshListener(this);
		this.pullListView.enablePullRefresh();
		this.pullListView.setBackgroundColor(getResources().getColor(R.color.color_e6e9e8));
		this.pullListView.getHeaderLayout().hideTimeLabel();
		this.pullListView.getHeaderLayout().setTextColor(0xb2000000);
		this.pullListView.getHeaderLayout().reset();

		// Row setup goes on the inner ListView that the pull wrapper returns, not on the wrapper
		// itself.
		this.listView = this.pullListView.getRefreshableView();
		this.listView.setSelector(R.drawable.selector_events_bg);
		this.listView.setDivider(new ColorDrawable(0xffe3e3e3));
		this.listView.setDividerHeight(CommonUtils.dpToPx(10.0F));
		this.listView.setOnItemClickListener(this);
		this.listView.setOnScrollListener(this);

		this.items = new ArrayList<>();
		this.adapter = new EventsAdapter(this.items);
		this.listView.setAdapter(this.adapter);
	}

	/**
	 * The browser path passes the URL, a favorite-display flag, the saved state and the id; the
	 * details path passes the id, time and name under the keys EventsDetailsActivity reads.
	 */
	final void openItem(ActivityItem item)
	{
		// type 0 opens the item's page in the browser, anything else the details screen
		if (item.getType() == 0)
		{
			String url = item.getUrl();
			Intent browserIntent = new Intent(this.activity,BrowserActivity.class);

			Bundle browserBundle = new Bundle();

			browserBundle.putString("browser_url", url);
			browserBundle.putBoolean("browser_isfov", true);

			browserBundle.putInt("isSave", item.getIsSave());

			browserBundle.putString("activityId", item.getId());
			browserIntent.putExtras(browserBundle);
			startActivity(browserIntent);
		}
		else
		{
			String id = item.getId();
			String time = item.getTime();
			String name = item.getName();

			Intent intent = new Intent(this.activity,EventsDetailsActivity.class);

			Bundle bundle = new Bundle();
			bundle.putString("activityId", id);
			bundle.putString("activityTime", time);
			bundle.putString("activityName", name);

			intent.putExtras(bundle);
			startActivity(intent);
		}

	}

	@Override
	protected final void initData()
	{
		// Requests the first page and shows the refreshing header; the callback ends the refresh
		// state on both success and error.
		requestPage();
		pullListView.setRefreshing();
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		if (this.adapter != null)
			this.adapter.release();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id)
	{
		// Header views such as the banner take list positions, so their count is subtracted to
		// index items; with one header, position 3 maps to index 2.
		int headerViewsCount = this.listView.getHeaderViewsCount();

		ActivityItem item = this.items
				.get(position - headerViewsCount);

		openItem(item);
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public final void onRefresh()
	{
		// Clears the shown rows and resets the counter so that requestPage asks for page 1 again.
		this.items.clear();
		this.adapter.notifyDataSetChanged();
		currentPage = 0;
		requestPage();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(getActivity());

		// The city label is refreshed on every resume, which includes returning from the city list
		// that CityClickListener opens.
		CityInfo city = ActivityNavigator.createCityInfo();
		TextView cityText = (TextView) this.rootView
				.findViewById(R.id.activity_main_events_fragment_city_tv);
		cityText.setText(city.getName());
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
	}

	@Override
	public final void onScrollStateChanged(AbsListView view,
			int scrollState)
	{
		// The banner auto-scrolls only while the list is still.
		if (scrollState == SCROLL_STATE_IDLE)
		{
			if (this.gallery != null)
				this.gallery.startAutoScroll();
		}
		else if (this.gallery != null)
			this.gallery.stopAutoScroll();
	}

	final void requestPage()
	{
		// Asks for the page after the last loaded one, so currentPage 2 requests page 3; the
		// callback commits that number only on a non-empty result.
		int page = currentPage + 1;
		new ActivityListTask(this.activity, "", page,
				new ListLoadCallback(this, page));
	}

}
