/*
 * Shows the new-movie list as a pull-to-refresh list whose rows open their URL in the browser
 * screen. initView creates the items list and the adapter that wraps it. initData starts a
 * NewsListTask, whose results go to DataLoadCallback, and shows the refresh indicator. A pull
 * refresh clears the list and reloads, and onDestroy releases the adapter.
 */
package com.wd.view.home;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.umov.android.R;
import com.wd.model.MovieItem;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.BaseActivity;
import com.wd.common.view.pullrefreshview.OnRefreshListener;
import com.wd.common.view.pullrefreshview.PullToRefreshListView;
import com.wd.loader.movie.NewsListTask;
import com.wd.view.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class NewListActivity extends BaseActivity
  implements AdapterView.OnItemClickListener, OnRefreshListener
{
  PullToRefreshListView pullRefreshListView = null;
  private ListView listView = null;

  List<MovieItem> items = null;
  NewListAdapter adapter = null;

  /**
   * Left empty, because initView gives the back button and the list their own listeners.
   */
  @Override
  public void onClick(View v)
  {
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.activity_new_list_layout;
  }

  @Override
  protected final void initView() {
    ((ImageButton)findViewById(R.id.activity_new_list_ib_back)).setOnClickListener(new CloseClickListener(this));

    this.pullRefreshListView = ((PullToRefreshListView)findViewById(R.id.activity_new_list_layout_lv));
    this.pullRefreshListView.setOnRefreshListener(this);
    this.pullRefreshListView.enablePullRefresh();
    this.pullRefreshListView.setBackgroundColor(getResources().getColor(R.color.white));
    this.pullRefreshListView.getHeaderLayout().hideTimeLabel();
    // ARGB value: black at 0xb2 of 0xff alpha, about 70 percent opaque.
    this.pullRefreshListView.getHeaderLayout().setTextColor(0xb2000000);
    this.pullRefreshListView.getHeaderLayout().reset();

    this.listView = this.pullRefreshListView.getRefreshableView();
    this.listView.setSelector(R.drawable.selector_events_bg);
    this.listView.setDivider(new ColorDrawable(0xffe3e3e3));
    this.listView.setDividerHeight(CommonUtils.dpToPx(1.0F));

    this.listView.setOnItemClickListener(this);

    // The adapter holds this same list, so changes made to it by DataLoadCallback show up after the
    // adapter is notified.
    this.items = new ArrayList();
    this.adapter = new NewListAdapter(this.items);
    this.listView.setAdapter(this.adapter);
  }

  @Override
  protected final void initData() {
    loadNews();
    // Shows the refresh header during the first load, which no pull gesture started.
    this.pullRefreshListView.setRefreshing();
  }

  private void loadNews() {
    new NewsListTask(this, new DataLoadCallback(this));
  }

  @Override
  public final void onRefresh()
  {
    // The list is emptied and shown empty before the new request starts, so old rows do not stay
    // under the new results.
    this.items.clear();
    this.adapter.notifyDataSetChanged();
    loadNews();
  }

  /**
   * Releases the adapter's resources when the screen closes; this is skipped if initView never
   * ran.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();

    if (this.adapter != null)
      this.adapter.recycle();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The adapter shows items, so position indexes the tapped row directly.
    ActivityNavigator.startBrowserActivity(this, this.items.get(position).getUrl());
  }
}
