/*
 * Shows a paged, pull-to-refresh list of cinemas with an optional advertisement banner as header
 * and a get-more footer. loadPage asks a CinemaSessionListTask for the page after pageNum and
 * hands that number to a CinemaListCallback. The static showAdvertisements, showFooter and
 * removeFooter helpers work on the fragment's shared fields: listView, headerGallery and the
 * footer views. onRefresh empties the list and starts again from page 1. A tapped row opens
 * CinemaDetailsActivity with the cinema id, and the banner's auto scroll pauses while the list is
 * scrolling.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.Advertisement;
import com.wd.model.Cinema;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.MyPagerGalleryView;
import com.wd.common.view.pullrefreshview.OnRefreshListener;
import com.wd.common.view.pullrefreshview.PullToRefreshListView;
import com.wd.net.request2.CinemaSessionListTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 电影院列表界面 。
 */
public class CinemaListFragment extends Fragment implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, OnRefreshListener{

	/**
	 * 加载区域
	 */
	View footerView;
	
	/**
	 * 列表控件 。
	 */
	PullToRefreshListView refreshList = null;
	
	/**
	 * 加载进度条
	 */
	ProgressBar footerProgress;

	/**
	 * 列表控件 。
	 */
	ListView listView = null;
	
	
	/**
	 * 运营图标
	 */
	MyPagerGalleryView headerGallery;

	/**
	 * 列表数据集合 。
	 */
	List<Cinema> cinemas = null;

	/**
	 * 布页数据的Adapter 。
	 */
	CinemaListAdapter adapter = null;

	/**
	 * 分页参数 。
	 */
	int pageNum = 0;

	/**
	 * 加载区域的文本
	 */
	TextView footerText;
	
	/**
	 * 列加载分页数据。
	 */
	final void loadPage() {
		// Only a local copy is incremented, so the field is left as is and the requested number
		// travels with the callback. With pageNum 0 this asks for page 1.
		int pageNum = this.pageNum + 1;
		new CinemaSessionListTask(getActivity(), "", pageNum, new CinemaListCallback(this, pageNum));
	}
	
	/**
	 * 显示顶部广告轮播，首次调用时创建并添加列表头。
	 * @param fragment 电影院列表界面
	 * @param list 广告数据列表
	 */
	static void showAdvertisements(CinemaListFragment fragment, List list) {
		// A null or empty list leaves the banner as it is, whether or not it has been created.
		if (list != null && list.size() > 0) {
			// One URL per ad, in the order of list, which is also the list the click listener
			// receives.
			String[] imageUrls = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				imageUrls[i] = ((Advertisement) list.get(i)).getImageUrl();
			}
			// Only the first call inflates the header and adds it to the list. Later calls swap
			// the image urls and the banner list for clicks.
			if (fragment.headerGallery == null) {
				View header = View.inflate(fragment.getActivity(), R.layout.activity_main_events_list_header_layout, null);
				fragment.headerGallery = (MyPagerGalleryView) header.findViewById(R.id.activity_main_events_list_header_layout_gallery);
				LinearLayout indicatorLayout = (LinearLayout) header.findViewById(R.id.activity_main_events_list_header_layout_ll);
				fragment.headerGallery.init(fragment.getActivity(), imageUrls, indicatorLayout);
				fragment.headerGallery.setPageListener(new CinemaBannerClickListener(fragment, list));
				// Adding the header shifts list positions by one, which onItemClick undoes by
				// subtracting the header count.
				fragment.listView.addHeaderView(header);
				return;
			}
			fragment.headerGallery.setImages(imageUrls);
			fragment.headerGallery.setPageListener(new CinemaBannerClickListener(fragment, list));
			return;
		}
	}
	
	/**
	 * 显示"获取更多数据"的加载区域，首次调用时创建并添加列表尾。
	 * @param fragment 电影院列表界面
	 */
	static void showFooter(CinemaListFragment fragment) {
		// The footer is inflated and added when the list has none. Later calls only reset its text
		// and hide the progress bar.
		if (fragment.listView.getFooterViewsCount() == 0) {
			// The footer background gets the same opaque color as the list dividers.
			fragment.footerView = View.inflate(fragment.getActivity(), R.layout.listview_bottom_get_more_layout, null);
			((RelativeLayout) fragment.footerView.findViewById(R.id.listview_bottom_get_more_layout_rl))
					.setBackgroundColor(0xffe3e3e3);
			fragment.footerText = (TextView) fragment.footerView.findViewById(R.id.listview_bottom_get_more_layout_tv);
			fragment.footerText.setText("获取更多数据");
			fragment.footerProgress = (ProgressBar) fragment.footerView.findViewById(R.id.listview_bottom_get_more_layout_pb);
			fragment.footerProgress.setVisibility(View.INVISIBLE);
			fragment.footerView.setOnClickListener(new CinemaListRetryListener(fragment));
			fragment.listView.addFooterView(fragment.footerView);
		} else {
			fragment.footerText.setText("获取更多数据");
			fragment.footerProgress.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 移除加载区域。
	 * @param fragment 电影院列表界面
	 */
	static void removeFooter(CinemaListFragment fragment) {
		// The reference is kept after removal, and showFooter decides by the list's footer count,
		// not by this field.
		if (fragment.footerView != null) {
			// A later showFooter adds a new footer.
			fragment.listView.removeFooterView(fragment.footerView);
		}
	}
	
	/**
	 * 实现刷新事件
	 */
	@Override
	public final void onRefresh() {
		// Clearing the shared list and notifying first empties the screen before the first page is
		// requested again.
		cinemas.clear();
		adapter.notifyDataSetChanged();

		// 程序起始页码
		pageNum = 0;
		// pageNum was just reset to 0, so this requests page 1.
		loadPage();
	}

	/**
	 * 加载页面填充的数据 。
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.activity_main_movie_cinema_list_fragment_layout, container, false);
		
		// 初始化刷新控件 
		refreshList = (PullToRefreshListView) view.findViewById(R.id.activity_main_moive_cinema_list_fragment_layout_listview);
		refreshList.setOnRefreshListener(this);  // 添加刷新事件的监听
		refreshList.enablePullRefresh();      // 激活
		refreshList.setBackgroundColor(getResources().getColor(R.color.white));
		refreshList.getHeaderLayout().hideTimeLabel();                  // 显示刷新状态区域 
		refreshList.getHeaderLayout().setTextColor(0xb2000000);  // 刷新Loading区域背景色 
		refreshList.getHeaderLayout().reset();
		
		// The inner ListView, not refreshList, receives the adapter, the header and the footer.
		listView = refreshList.getRefreshableView();  // 获取列表框
		listView.setSelector(R.drawable.selector_events_bg);
		
		// 分隔线
		listView.setDivider(new ColorDrawable(0xffe3e3e3));
		listView.setDividerHeight(CommonUtils.dpToPx(1.0F));
		
		// 列表事件
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		// The adapter wraps this same list instance, so changes to cinemas appear after
		// notifyDataSetChanged.
		cinemas = new ArrayList<Cinema>();
		
		// 初始化电影列表
		adapter = new CinemaListAdapter(cinemas, false);
		listView.setAdapter(adapter);

		// 正在定位文本
		TextView addrView = (TextView) view.findViewById(R.id.activity_main_moive_cinema_list_fragment_layout_add_tv);
		// Shows an address name for the last known location.
		addrView.setText(CommonUtils.getAddressName(CommonUtils.getLastLocation()));
				
		// 刷新
		ImageButton refreshView = (ImageButton) view.findViewById(R.id.activity_main_moive_cinema_list_fragment_layout_add_ib);
		refreshView.setOnClickListener(new LocateClickListener(this, addrView));
		
		//加载第一页数据
		loadPage();
		// 进入界面便显示刷新状态 
		refreshList.setRefreshing();
		return view;
	}
	
	/**
	 * Android系统回调函数，用于释放Android适配器占用的系统资源 。
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			// Stops the adapter's pending loads once the fragment is destroyed.
			adapter.cancelLoad();
		}
	}

	/**
	 * 影院列表单击
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		//得到点击的影院id
        int headerViewsCount = listView.getHeaderViewsCount();
        // Row positions count header views, so with the banner header present, position 1 maps to
        // cinemas index 0.
        String cinemaId=cinemas.get(position-headerViewsCount).getId();
		Intent intent=new Intent(getActivity(), CinemaDetailsActivity.class);
        Bundle bundle = new Bundle();
        // CinemaDetailsActivity reads this id back under the same key.
        bundle.putString("cinemaId" , cinemaId);
        intent.putExtras(bundle);
        startActivity(intent);
	}

	/**
	 * Android系统回调函数  。
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Android系统回调函数 。
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 广告轮播只在有广告数据后创建
		if (headerGallery == null) {
			return;
		}
		// 当拖动时暂停广告自动滚屏
		if (scrollState==SCROLL_STATE_IDLE) {
            // Auto scroll resumes only once the list is idle, and both touch scrolling and
            // flinging stop it.
            headerGallery.startAutoScroll();
        } else {
        	headerGallery.stopAutoScroll();
        }
	}

}
