/*
 * Shows a pull-to-refresh list of cities and lets the user pick one, or pick the city they were
 * last located in. initView wires the back control, the list, the current-city row and the item
 * listener. It also creates the cities list that the adapter wraps. A ProvinceRequest then loads
 * the data, and its CityListCallback appends the results to that list and stops the refresh
 * indicator. A pull refresh empties the list before it reloads, and the listeners do the actual
 * selection by writing preferences and finishing the activity.
 */
package com.wd.view.home;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.CityInfo;
import com.wd.api.system.ProvinceRequest;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.BaseActivity;
import com.wd.common.view.pullrefreshview.OnRefreshListener;
import com.wd.common.view.pullrefreshview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表
 */
public class CityListActivity extends BaseActivity
  implements OnRefreshListener
{
  /**
   * Created in initView; CityListCallback stops its refresh indicator after each load.
   */
  PullToRefreshListView pullRefreshListView = null;
  private ListView listView = null;

  List<CityInfo> cities = null;
  CityListAdapter cityAdapter = null;

  /**
   * Left empty, because initView gives each control its own listener.
   */
  @Override
  public void onClick(View v)
  {
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.activity_city_list_layout;
  }

  @Override
  protected final void initView() {
    ((LinearLayout)findViewById(R.id.activity_city_list_ib_back)).setOnClickListener(new BackClickListener(this));

    this.pullRefreshListView = ((PullToRefreshListView)findViewById(R.id.activity_city_list_layout_lv));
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

    // The located city's name is shown here and is also handed to CurrentCityClickListener, which
    // matches it against the loaded cities by prefix.
    String cityName = CommonUtils.getCityName(CommonUtils.getLastLocation());
    ((TextView)findViewById(R.id.activity_city_list_layout_tv)).setText(cityName);
    ((LinearLayout)findViewById(R.id.activity_city_list_layout_ll_current_city)).setOnClickListener(new CurrentCityClickListener(this, cityName));

    // This list is shared with the adapter and both item listeners. It must be changed in place,
    // not replaced, so that all of them keep seeing the same rows.
    this.cities = new ArrayList();
    this.cityAdapter = new CityListAdapter(this.cities);
    this.listView.setAdapter(this.cityAdapter);

    this.listView.setOnItemClickListener(new CityItemClickListener(this));
  }

  @Override
  protected final void initData() {
    loadCities();
  }

  private void loadCities() {
    // The result arrives in CityListCallback, which appends it to cities and ends the pull-refresh
    // state.
    new ProvinceRequest(this, new CityListCallback(this));
  }

  @Override
  public final void onRefresh()
  {
    // Clearing first keeps the callback's append from duplicating rows. Notifying right away shows
    // an empty list while the new request runs.
    this.cities.clear();
    this.cityAdapter.notifyDataSetChanged();
    loadCities();
  }
}
