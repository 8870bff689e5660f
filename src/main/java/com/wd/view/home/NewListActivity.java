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
import com.wd.loader.movie.NewListTask;
import com.wd.view.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class NewListActivity extends BaseActivity
  implements AdapterView.OnItemClickListener, OnRefreshListener
{
  PullToRefreshListView pullRefreshListView = null;
  private ListView listView = null;

  /**
   * Shared with the adapter. onItemClick reads the URL from this list by row position.
   */
  List<MovieItem> items = null;
  MovieItemAdapter adapter = null;

  @Override
  public void onClick(View v)
  {
  }

  @Override
  protected final int getLayoutResId() {
    return R.layout.activity_new_list_layout;
  }

  @Override
  protected final void initViews() {
    ((ImageButton)findViewById(R.id.activity_new_list_ib_back)).setOnClickListener(new NewListBackClickListener(this));

    this.pullRefreshListView = ((PullToRefreshListView)findViewById(R.id.activity_new_list_layout_lv));
    this.pullRefreshListView.a(this);
    this.pullRefreshListView.g();
    this.pullRefreshListView.setBackgroundColor(getResources().getColor(R.color.white));
    this.pullRefreshListView.d().b();
    this.pullRefreshListView.d().a(-1308622848);
    this.pullRefreshListView.d().a();

    this.listView = ((ListView)this.pullRefreshListView.a());
    this.listView.setSelector(R.drawable.selector_events_bg);
    this.listView.setDivider(new ColorDrawable(-1842205));
    this.listView.setDividerHeight(CommonUtils.dpToPx(1.0F));

    this.listView.setOnItemClickListener(this);

    // The adapter holds this same list, so changes made to it by NewListCallback show up after the
    // adapter is notified.
    this.items = new ArrayList();
    this.adapter = new MovieItemAdapter(this.items);
    this.listView.setAdapter(this.adapter);
  }

  /**
   * Both the refresh indicator call and loadNews run at startup; pull-to-refresh calls only
   * loadNews.
   */
  @Override
  protected final void loadData() {
    loadNews();
    this.pullRefreshListView.b();
  }

  private void loadNews() {
    new NewListTask(this, new NewListCallback(this));
  }

  /**
   * Clears before reloading so the callback's results replace the old rows instead of being added
   * after them.
   */
  @Override
  public final void onRefresh()
  {
    this.items.clear();
    loadNews();
  }

  /**
   * Releases the adapter's resources when the screen closes; this is skipped if initViews never
   * ran.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();

    if (this.adapter != null)
      this.adapter.release();
  }

  /**
   * position is used directly as an index, so it assumes no header row shifts the positions.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    ActivityNavigator.startBrowserActivity(this, ((MovieItem)this.items.get(position)).getUrl());
  }
}
