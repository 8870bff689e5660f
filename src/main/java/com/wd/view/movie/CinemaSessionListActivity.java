/*
 * Lists the cinemas showing one movie in a paged, pull-to-refresh expandable list. initData reads
 * the movie id and name from the intent, loads page 1 and sets the title. Each loadPage hands the
 * requested page to a CinemaSessionCallback, and onRefresh clears the cinemas list the adapter is
 * built on and starts over. The static showFooter and removeFooter helpers manage a get-more
 * footer through the activity's fields. Group taps are consumed, and the activity registers itself
 * with ApplicationData's temporary activities for its lifetime.
 */
package com.wd.view.movie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.Cinema;
import com.wd.common.application.ApplicationData;
import com.wd.common.view.BaseActivity;
import com.wd.common.view.pullrefreshview.OnRefreshListener;
import com.wd.common.view.pullrefreshview.PullToRefreshExpandableListView;
import com.wd.net.request2.CinemaSessionListTask;

import java.util.ArrayList;
import java.util.List;

/**
 *电影院子院线列表 
 */
public class CinemaSessionListActivity extends  BaseActivity implements ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener, OnRefreshListener{
	/**
	 * 分页参数 。
	 */
	int pageNum = 0;
	/**
	 * 电影id 。
	 */
	String  movieId;
	
	/**
	 * 列表控件 。
	 */
	PullToRefreshExpandableListView refreshList = null;
	
	/**
	 * 影院列表数据 。
	 */
	List<Cinema> cinemas;
	
	/**
	 * 布页数据的Adapter 。
	 */
	CinemaSessionAdapter adapter;
	/**
	 * 列表控件 。
	 */
	ExpandableListView expandableList;
	
	/**
	 * 加载区域
	 */
	View footerView;
	
	/**
	 * 加载区域的文本
	 */
	TextView footerText;
	/**
	 * 加载进度条
	 */
	ProgressBar footerProgress;
	/**
	 * Read from the "moviename" extra and shown as the screen title.
	 */
	private String movieName;
	private TextView titleView;

	/**
	 * 显示"获取更多数据"的加载区域，首次调用时创建并添加列表尾。
	 * @param activity 电影院子院线列表界面
	 */
	static void showFooter(CinemaSessionListActivity activity) {
		// The footer is inflated and added when the list has none. Later calls only reset its text
		// and hide the progress bar.
		if (activity.expandableList.getFooterViewsCount() == 0) {
			activity.footerView = View.inflate(activity, R.layout.listview_bottom_get_more_layout, null);
			((RelativeLayout) activity.footerView.findViewById(R.id.listview_bottom_get_more_layout_rl))
					.setBackgroundColor(0xffe3e3e3);
			activity.footerText = (TextView) activity.footerView.findViewById(R.id.listview_bottom_get_more_layout_tv);
			activity.footerText.setText("获取更多数据");
			activity.footerProgress = (ProgressBar) activity.footerView.findViewById(R.id.listview_bottom_get_more_layout_pb);
			activity.footerProgress.setVisibility(View.INVISIBLE);
			activity.footerView.setOnClickListener(new CinemaSessionRetryListener(activity));
			// Adding the footer makes getFooterViewsCount nonzero, so later calls take the else
			// branch and reuse footerText and footerProgress.
			activity.expandableList.addFooterView(activity.footerView);
		} else {
			activity.footerText.setText("获取更多数据");
			activity.footerProgress.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 列加载分页数据。
	 */
	final void loadPage() {
		// The field stays unchanged: for pageNum 2 this requests page 3 and passes 3 to the
		// callback.
		int pageNum = this.pageNum + 1;
		new CinemaSessionListTask(this, movieId, pageNum, new CinemaSessionCallback(this, pageNum));
	}

	/**
	 * 移除加载区域。
	 * @param activity 电影院子院线列表界面
	 */
	static void removeFooter(CinemaSessionListActivity activity) {
		// The reference survives removal, and showFooter decides by the list's footer count, not
		// by this field.
		if (activity.footerView != null) {
			// A later showFooter adds a new footer.
			activity.expandableList.removeFooterView(activity.footerView);
		}
	}

	/**
	 * 获取页面的id
	 */
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_cinema_session_list_layout;
	}

	/**
	 * 获取页面的元素进行设置
	 */
	@Override
	protected final void initView() {
		titleView=(TextView) findViewById(R.id.activity_cinema_session_list_tv_title);
		
		// 返回按钮处理
		LinearLayout backView = (LinearLayout)findViewById(R.id.activity_cinema_session_list_ib_back);
		backView.setOnClickListener(new CinemaSessionBackListener(this));	
		
		// 初始化刷新控件 
		refreshList = (PullToRefreshExpandableListView) findViewById(R.id.expandablelist);
		refreshList.setOnRefreshListener(this);  // 添加刷新事件的监听
		refreshList.enablePullRefresh();      // 激活
		refreshList.setBackgroundColor(getResources().getColor(R.color.white));
		refreshList.getHeaderLayout().hideTimeLabel();                  // 显示刷新状态区域 
		refreshList.getHeaderLayout().setTextColor(0xb2000000);  // 刷新Loading区域背景色 
		refreshList.getHeaderLayout().reset();
		
		// The header, footer, adapter and listeners all go on this inner ExpandableListView.
		expandableList = refreshList.getRefreshableView();  // 获取列表框
		expandableList.setSelector(R.drawable.selector_events_bg);
		
		expandableList.setGroupIndicator(null);// 设置分组项的图标为空
		expandableList.setOnChildClickListener(this);// 设置二级列表项目点击事件
		expandableList.setOnGroupClickListener(this);// 设置分组项点击事件
		
		cinemas = new ArrayList<Cinema>();
		// The adapter is built on cinemas, which onRefresh clears.
		adapter = new CinemaSessionAdapter(this, cinemas);
		expandableList.setAdapter(adapter);
	}
 
	/**
	 * 加载页面填充的数据 。
	 */
	@Override
	protected final void initData() {
		//获取参数
		Intent intent = getIntent();
		if (intent != null) {
			Bundle data = intent.getExtras();
			// Without extras, movieId and movieName stay null and the refreshing indicator is not
			// shown, but loadPage still runs below.
			if (data != null) {
				movieId = data.getString("movieId");
				movieName=data.getString("moviename");
		        // 进入界面便显示刷新状态 
		        refreshList.setRefreshing();
			}
		}
		//加载数据
		loadPage();
		// This runs right after loadPage starts the request, so the title does not wait for data.
		titleView.setText(movieName);
	}
	
	/**
	 * 处理按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * 刷新电影院子院线列表
	 */
	@Override
	public final void onRefresh() {
		// Clears the same list the adapter holds, then notifies so the rows disappear before page
		// 1 is requested.
		cinemas.clear();
		adapter.notifyDataSetChanged();
		// 程序起始页码
		pageNum = 0;
		loadPage();
	  
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Registered here and removed in onDestroy, so ApplicationData tracks this screen only
		// while it exists.
		ApplicationData.instance.addTempActivity(CinemaSessionListActivity.this);
	}
	
	/**
	 * Android 系统回调函数 。
	 */
	@Override
	protected void onDestroy() {
		ApplicationData.instance.removeTempActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Returning false leaves child clicks to the list's default handling.
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true marks group clicks as handled, so tapping a group header does not expand
		// or collapse it.
		return true;
	}
	
	
}
