/*
 * Handles one list-page response for EventsFragment. Non-empty items are appended to the
 * fragment's list and the page counter advances. The load-more footer is added, reset or removed
 * depending on whether the page was full, and banners build or refresh the gallery header. Both
 * the success and error paths end the pull-to-refresh state.
 */
package com.wd.view.events;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.ActivityItem;
import com.wd.model.EventListResponse;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.MyPagerGalleryView;
import com.wd.net.DataCallback;

import java.util.List;

final class ListLoadCallback implements DataCallback
{
	final EventsFragment fragment;
	/**
	 * The page this request asked for; it becomes currentPage only if items arrive, so a failed or
	 * empty page is requested again next time.
	 */
	private final int page;

	ListLoadCallback(EventsFragment fragment, int page)
	{
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public final void onError(Object result)
	{
		// null marks the start of a request; a failed "more" puts the footer back to idle.
		if (result != null && fragment.footerView != null)
		{
			fragment.footerText.setText("获取更多数据");
			fragment.footerProgress.setVisibility(View.INVISIBLE);
		}
		fragment.pullListView.onRefreshComplete();
	}

	@Override
	public final void onSuccess(Object result)
	{
		EventListResponse data = (EventListResponse) result;
		List<ActivityItem> items = data.getItems();
		if ((items != null) && (items.size() > 0))
		{
			for (int i = 0; i < items.size(); i++)
			{
				fragment.items.add(items.get(i));
			}
			// fragment.items is already the adapter's list, so this call mainly triggers
			// notifyDataSetChanged.
			fragment.adapter.setItems(fragment.items);
			fragment.currentPage = page;
			// a full page means more data may follow, so show the "load more" footer
			if (items.size() >= 20)
			{
				// The footer is built when the list has none; later full pages just reset its text
				// and spinner.
				if (fragment.listView.getFooterViewsCount() == 0)
				{
					fragment.footerView = View.inflate(fragment.activity, R.layout.listview_bottom_get_more_layout,null);
					RelativeLayout footerLayout = (RelativeLayout) fragment.footerView.findViewById(R.id.listview_bottom_get_more_layout_rl);
					footerLayout.setBackgroundColor(0xffe3e3e3);
					fragment.footerText = ((TextView) fragment.footerView.findViewById(R.id.listview_bottom_get_more_layout_tv));
					fragment.footerText.setText("获取更多数据");
					fragment.footerProgress = ((ProgressBar) fragment.footerView.findViewById(R.id.listview_bottom_get_more_layout_pb));
					fragment.footerProgress.setVisibility(View.INVISIBLE);

					fragment.footerView.setOnClickListener(new LoadMoreClickListener(fragment));
					fragment.listView.addFooterView(fragment.footerView);
				}
				else
				{
					fragment.footerText.setText("获取更多数据");
					fragment.footerProgress.setVisibility(View.INVISIBLE);
				}

			}
			else
			{
				// A short page, for example 12 items, means the end is reached, so the footer is
				// removed if one exists.
				if (fragment.footerView != null)
					fragment.listView.removeFooterView(fragment.footerView);
			}
		}
		else
		{
			// An empty page leaves currentPage unchanged and drops the footer.
			CommonUtils.showToast("没有数据了！", false);
			if (fragment.footerView != null)
				fragment.listView.removeFooterView(fragment.footerView);
		}

		List<ActivityItem> banners = data.getBanners();
		if ((banners != null) && (banners.size() > 0))
		{
			// Banner image URLs are collected in order, so urls[j] matches banners.get(j) when a
			// click is looked up.
			String[] urls = new String[banners.size()];
			for (int j = 0; j < banners.size(); j++)
				urls[j] = banners.get(j).getImageUrl();
			// The header is added once; later responses swap the image URLs and the banner list
			// for clicks.
			if (fragment.gallery == null)
			{
				View headerView = View.inflate(fragment.activity, R.layout.activity_main_events_list_header_layout2, null);

				fragment.gallery = ((MyPagerGalleryView) headerView
						.findViewById(R.id.activity_main_events_list_header_layout_gallery));
				LinearLayout point = (LinearLayout) headerView
						.findViewById(R.id.activity_main_events_list_header_layout_ll);

				fragment.gallery.init(fragment.getActivity(), urls, point);
				fragment.listView.addHeaderView(headerView);
			}
			else
				fragment.gallery.setImages(urls);
			// The listener is replaced on every banner response, so positions index the newest
			// banner list.
			fragment.gallery.setPageListener(new HeaderGalleryClickListener(fragment, banners));
		}

		// Runs whether or not items or banners came back.
		fragment.pullListView.onRefreshComplete();

	}
}
