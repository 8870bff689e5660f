/*
 * Shows ticket orders on two ViewPager pages, each a pull-to-refresh list with its own data list
 * and TicketAdapter. The first page is loaded through OrderList with 1 as the second argument, the
 * second page with 0. Tab buttons restyle themselves through selectTab, move the pager and reload
 * that page. Swipes go to MyTicketsPageChangeListener. Both pull headers use this activity as
 * their OnRefreshListener, so a pull on either reloads both lists. refreshToPay and
 * refreshDidNotPay redraw a list and install its item-click listener once they are given a
 * non-null last order.
 */
package com.wd.view.space;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import com.umov.android.R;
import com.wd.order.OrderList;
import com.wd.common.view.pullrefreshview.OnRefreshListener;
import com.wd.common.view.pullrefreshview.PullToRefreshListView;
import com.wd.model.OrderInfo;
import com.wd.view.space.adapter.TicketAdapter;
import com.wd.view.space.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyTicketsActivity extends TitleActivity implements AbsListView.OnScrollListener,OnRefreshListener {

    private ViewPager ticketPager;
    private Button toPayButton;
    private Button didNotPayButton;

    /**
     * Pager positions follow insertion order: 0 is the first ticket list, 1 the second.
     */
    private ArrayList<View> pageViews;

    private ViewPagerAdapter pagerAdapter;

    private ListView didNotPayList;
    private ListView toPayList;
    TicketAdapter toPayAdapter;
    TicketAdapter didNotPayAdapter;

    PullToRefreshListView toPayRefresh= null;
    PullToRefreshListView didNotPayRefresh = null;

    /**
     * Both loaders ask for pageIndex + 1, which is page 1 while this stays 0.
     */
    private int pageIndex = 0;

    List<OrderInfo> toPayData = null;
    List<OrderInfo> didNotPayData = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.user_my_tickets);
        setTitleText(R.string.ticket_of_me);

        showBackButton();
    }

    @Override
    public final void initView() {
        toPayButton = (Button) findViewById(R.id.ticket_have_to_pay);
        didNotPayButton = (Button) findViewById(R.id.ticket_did_not_pay);
        toPayButton.setOnClickListener(this);
        didNotPayButton.setOnClickListener(this);

        ticketPager = (ViewPager) findViewById(R.id.my_tickets);
        LayoutInflater in = LayoutInflater.from(this);
        pageViews = new ArrayList<View>();
        View ticketListView = in.inflate(R.layout.user_ticket_list, null);
        toPayRefresh = (PullToRefreshListView)ticketListView.findViewById(R.id.activity_user_moive_ticket__layout_listview);
        pageViews.add(ticketListView);

        // The second page reuses the review list layout and finds its pull list by that layout's
        // id.
        View didNotPayView = in.inflate(R.layout.my_review_list, null);
        didNotPayRefresh = (PullToRefreshListView)didNotPayView.findViewById(R.id.review_listview);
        pageViews.add(didNotPayView);

        pagerAdapter = new ViewPagerAdapter(pageViews);
        ticketPager.setAdapter(pagerAdapter);
        ticketPager.setOnPageChangeListener(new MyTicketsPageChangeListener(this));

        // Both pull lists get the same header setup and the same refresh listener.
        toPayRefresh.setOnRefreshListener(this);
        toPayRefresh.enablePullRefresh();
        toPayRefresh.setBackgroundColor(getResources().getColor(R.color.color_e6e9e8));
        toPayRefresh.getHeaderLayout().hideTimeLabel();
        toPayRefresh.getHeaderLayout().setTextColor(0xb2000000);
        toPayRefresh.getHeaderLayout().reset();
        toPayList = toPayRefresh.getRefreshableView();


        didNotPayRefresh.setOnRefreshListener(this);
        didNotPayRefresh.enablePullRefresh();
        didNotPayRefresh.setBackgroundColor(getResources().getColor(R.color.color_e6e9e8));
        didNotPayRefresh.getHeaderLayout().hideTimeLabel();
        didNotPayRefresh.getHeaderLayout().setTextColor(0xb2000000);
        didNotPayRefresh.getHeaderLayout().reset();
        didNotPayList = didNotPayRefresh.getRefreshableView();
        // The adapters are built over these lists, so whatever the lists hold is what each page
        // shows.
        toPayData = new ArrayList<OrderInfo>();
        didNotPayData = new ArrayList<OrderInfo>();
        toPayAdapter = new TicketAdapter(this, toPayData);
        didNotPayAdapter = new TicketAdapter(this, didNotPayData);
        toPayList.setAdapter(toPayAdapter);
        didNotPayList.setAdapter(didNotPayAdapter);

    }

    protected final void refreshToPay(OrderInfo lastOrder) {
        // A null lastOrder leaves the list untouched. Otherwise the adapter redraws and taps go to
        // MyTicketsItemClickListener, which is set again on each call.
        if (lastOrder != null) {
            toPayAdapter.notifyDataSetChanged();
            toPayList.setOnItemClickListener(new MyTicketsItemClickListener(this));
        }
    }

    @Override
    public final void initData() {

        // Only the first page is loaded here; loadDidNotPay shows the second page's header.
        loadToPay();
        toPayRefresh.setRefreshing();

    }

    protected final void refreshDidNotPay(OrderInfo lastOrder) {
        // Same rule as refreshToPay, for the second page, with taps going to
        // TicketItemClickListener.
        if (lastOrder != null) {
            didNotPayAdapter.notifyDataSetChanged();
            didNotPayList.setOnItemClickListener(new TicketItemClickListener(this));
        }
    }

    @Override
    public final void onLeftClick() {
        finish();

    }

    @Override
    public final void onRightClick() {

    }

    @Override
    public final void onRefresh() {
        // Both headers are closed first. initData then shows the first again and loads its page,
        // and loadDidNotPay does the same for the second.
        toPayRefresh.onRefreshComplete();
        didNotPayRefresh.onRefreshComplete();
        initData();

        // Both adapters redraw from their current lists right away; new data only comes later
        // through the callbacks.
        toPayAdapter.notifyDataSetChanged();
        didNotPayAdapter.notifyDataSetChanged();
        loadDidNotPay();
    }


    private void loadToPay() {
        int page = pageIndex + 1;
        // The second argument 1 selects the list for the first page; the callback is given this
        // activity.
        new OrderList(this,1,page, new MyTicketsLoadCallback(this));
    }

    public final void loadDidNotPay(){
        int page = pageIndex + 1;
        new OrderList(this,0,page, new MyTicketsPendingLoadCallback(this));
        // The second page's header is shown as loading after its request is sent.
        didNotPayRefresh.setRefreshing();
    }

    /**
     * Index 0 gives the first button the selected drawable and the accent text color, and makes
     * the other plain white with black text; index 1 does the reverse. Any other index changes
     * nothing.
     */
    final void selectTab(int selectIndex) {
        switch (selectIndex) {
            case 0:
                toPayButton.setBackgroundResource(R.drawable.tab_bg_selected);
                toPayButton.setTextColor(0xff0ba29a);
                didNotPayButton.setBackgroundColor(0xffffffff);
                didNotPayButton.setTextColor(0xff000000);
                break;
            case 1:
                toPayButton.setBackgroundColor(0xffffffff);
                toPayButton.setTextColor(0xff000000);
                didNotPayButton.setBackgroundResource(R.drawable.tab_bg_selected);
                didNotPayButton.setTextColor(0xff0ba29a);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {

            case R.id.ticket_have_to_pay:
                // Each tab click reloads its list, even when that tab is already selected.
                selectTab(0);
                ticketPager.setCurrentItem(0);
                loadToPay();
                break;
            case R.id.ticket_did_not_pay:
                selectTab(1);
                ticketPager.setCurrentItem(1);
                loadDidNotPay();
                break;
            default:
                break;
        }
    }
}
