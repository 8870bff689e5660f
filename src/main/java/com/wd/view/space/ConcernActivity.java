/*
 * Lists the events the user follows in a pull-to-refresh swipe list. initView installs an empty
 * list and adapter, and initData asks ActivityListTask for a page for the userId stored in
 * AppPrefs through ConcernListLoadCallback. showConcernList replaces that adapter with one over a
 * given list and connects item taps, swipe menus and swipe events to helper listener classes, each
 * given this activity. showConcernList, openActivityDetails and cancelConcern are static, take the
 * activity as an argument and work on its package-private fields.
 */
package com.wd.view.space;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umov.android.R;
import com.wd.net.request.ActivityListTask;
import com.wd.net.request.ActivityFollowTask;
import com.wd.common.util.AppPrefs;
import com.wd.common.view.pullrefreshview.OnRefreshListener;
import com.wd.common.view.pullrefreshview.PullToRefreshListView;
import com.wd.model.ActivityItem;
import com.wd.view.BrowserActivity;
import com.wd.view.events.EventsAdapter;
import com.wd.view.events.EventsDetailsActivity;
import com.wd.view.space.listview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class ConcernActivity extends TitleActivity implements OnRefreshListener {

    PullToRefreshListView pullListView =null ;
    SwipeMenuListView concernListView=null;
    List<ActivityItem> concernList =null;
    EventsAdapter concernAdapter=null;
    /**
     * initData asks for pageIndex + 1, so while this stays at 0 every request, including a
     * refresh, is for page 1.
     */
    private int pageIndex = 0;

    // Opens the web page for link-type items, otherwise the event details screen
    static void openActivityDetails(ConcernActivity activity, ActivityItem item) {
        // Type 0 sends the item's URL, save state and id to BrowserActivity. Any other type opens
        // EventsDetailsActivity with the item's id, time and name.
        if (item.getType() == 0) {
            String url = item.getUrl();
            Intent intent = new Intent(activity, BrowserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("browser_url", url);
            bundle.putBoolean("browser_isfov", true);
            bundle.putInt("isSave", item.getIsSave());
            bundle.putString("activityId", item.getId());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            String activityId = item.getId();
            String activityTime = item.getTime();
            String activityName = item.getName();
            Intent intent = new Intent(activity, EventsDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("activityId", activityId);
            bundle.putString("activityTime", activityTime);
            bundle.putString("activityName", activityName);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    static void showConcernList(ConcernActivity activity, List list) {
        // The new adapter replaces the one built in initView. From here on, the list passed in is
        // what the screen shows.
        activity.concernAdapter = new EventsAdapter(list);
        activity.concernListView.setAdapter(activity.concernAdapter);
        activity.concernAdapter.notifyDataSetChanged();
        // The item-click and menu-item listeners receive the same list object the adapter shows.
        activity.concernListView.setOnItemClickListener(new ConcernItemClickListener(activity, list));
        ConcernMenuBuilder menuCreator = new ConcernMenuBuilder(activity);
        activity.concernListView.setMenuCreator(menuCreator);
        activity.concernListView.setOnMenuItemClickListener(new ConcernMenuItemListener(activity, list));
        // Each call to showConcernList builds and attaches a fresh set of listeners, replacing the
        // previous ones.
        activity.concernListView.setOnSwipeListener(new ConcernListActionListener(activity));
    }

    static void cancelConcern(ConcernActivity activity, ActivityItem item) {
        String activityId = item.getId();
        // Cancels the follow for this item's id. The result is handled in DeleteConcernCallback.
        new ActivityFollowTask(activity, activityId, 1, new DeleteConcernCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.concern_swipe_listview);
        setTitleText(getResources().getString(R.string.follow_activity));

        showBackButton();

    }
    @Override
    public final void initView() {

        pullListView = (PullToRefreshListView) findViewById(R.id.pullview);
        pullListView.setOnRefreshListener(this);
        // The header setup is the same as in the other pull lists in this package: no time label,
        // a fixed text color, then reset.
        pullListView.enablePullRefresh();
        pullListView.setBackgroundColor(getResources().getColor(R.color.color_e6e9e8));
        pullListView.getHeaderLayout().hideTimeLabel();
        pullListView.getHeaderLayout().setTextColor(0xb2000000);
        pullListView.getHeaderLayout().reset();
        concernListView = (SwipeMenuListView) findViewById(R.id.review_listview);
        // The empty list and adapter keep the screen valid until showConcernList installs real
        // data.
        concernList =new ArrayList<ActivityItem>();
        concernAdapter = new EventsAdapter(concernList);
        concernListView.setAdapter(concernAdapter);

    }

    @Override
    public final void initData() {

        int page = pageIndex + 1;
        new ActivityListTask(this, AppPrefs.getString("userId"),page,new ConcernListLoadCallback(this));
    }

    @Override
    public final void onLeftClick() {
        finish();

    }

    @Override
    public final void onRefresh() {
        // The header is closed as soon as the request has been issued; the new data arrives later
        // through the callback.
        initData();
        pullListView.onRefreshComplete();
        Log.i(ConcernActivity.class.getSimpleName(), "下拉刷新======>>>结束");

    }

    @Override
    public final void onRightClick() {

    }

}
