/*
 * Lists reviews under a pull-to-refresh header. initView sets up the list view and fills
 * reviewList with ten blank Review objects. initData asks ReviewListRequest for the list through
 * MyReviewListLoadCallback, and onRefresh sends that request again. As ReviewSubmitListener it
 * sends a ModifyReviewRequest for a given review, with the result going to
 * MyReviewListRefreshCallback. As ReviewRefreshListener, its refresh closes the screen.
 */
package com.wd.view.space;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umov.android.R;
import com.wd.api.user.ModifyReviewRequest;
import com.wd.api.user.ReviewListRequest;
import com.wd.common.view.pullrefreshview.OnRefreshListener;
import com.wd.common.view.pullrefreshview.PullToRefreshListView;
import com.wd.model.Review;
import com.wd.view.space.adapter.ReviewAdapter;
import com.wd.view.space.adapter.ReviewRefreshListener;
import com.wd.view.space.adapter.ReviewSubmitListener;

import java.util.ArrayList;
import java.util.List;

public class MyReviewList extends TitleActivity implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener,OnRefreshListener, ReviewRefreshListener, ReviewSubmitListener {
    

	 
      private PullToRefreshListView pullListView = null;
	 ListView reviewListView=null;
	private List<Review> reviewList = null;
	 /**
	  * This adapter is not created in this class. Being package-private, it has to be assigned
	  * elsewhere before onRefresh reaches notifyDataSetChanged.
	  */
	 ReviewAdapter reviewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.my_review_list);
        setTitleText(getResources().getString(R.string.review));

        showBackButton();

    }
    @Override
	public final void initView() {

		pullListView = (PullToRefreshListView) findViewById(R.id.review_listview);
		pullListView.setOnRefreshListener(this);
		pullListView.enablePullRefresh();
		pullListView.setBackgroundColor(getResources().getColor(R.color.white));
		pullListView.getHeaderLayout().hideTimeLabel();
		pullListView.getHeaderLayout().setTextColor(0xb2000000);
		pullListView.getHeaderLayout().reset();
		reviewListView = pullListView.getRefreshableView();
		reviewListView.setOnItemClickListener(this);
		reviewListView.setOnScrollListener(this);
		reviewListView.setDivider(null);
		
		reviewList = new ArrayList<Review>();
		// Ten blank reviews fill the list before any data is loaded.
		for (int i = 0; i < 10; i++){
			Review review = new Review();
			reviewList.add(review);
		}
	}
    
	@Override
	public final void submitReview(String reviewId, String content, int score) {
		// The review's id, content and score are passed on unchanged, together with type 1.
		new ModifyReviewRequest(this, reviewId, 1, content, score, new MyReviewListRefreshCallback(this));
	}
	
	@Override
	public final void initData() {
        new ReviewListRequest(this, new MyReviewListLoadCallback(this));
	}

	@Override
	public final void onLeftClick() {
		finish();
	}
	
	@Override
	public final void onRefresh() {
		initData();
		reviewAdapter.notifyDataSetChanged();
		// The header closes right after the request is sent, before its result comes back.
		pullListView.onRefreshComplete();
	}

	@Override
	public final void refresh() {
		// A refresh from the listener side closes this screen instead of reloading the list.
		finish();
	}

	@Override
	public final void onRightClick() {

	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header views are subtracted so the logged index counts only data rows; with one header,
		// tapping position 1 logs 0.
		Log.e("wd", "weizhi :" + (position-reviewListView.getHeaderViewsCount()));
	}

	
	
}
