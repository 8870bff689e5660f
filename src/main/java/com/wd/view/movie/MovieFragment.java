/*
 * Runs the movie screen: a title bar with city and search, a movie/cinema switch, and below it
 * either a pager of two movie lists or a cinema list fragment, plus a cinema search panel with a
 * paged result list. initView connects the buttons, pager and lists to small listener classes in
 * this package. Those classes call back into the fragment's package-visible fields and methods.
 * Tab listeners call selectTab, showMovieTab or showCinemaTab. The search listeners and
 * CinemaSearchCallback share listView, cinemas, cinemaAdapter, page, keyword and the footer
 * fields. Each resume rewrites the city label and reports to analytics.
 */
package com.wd.view.movie;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.BaseFragment;
import com.wd.model.Cinema;
import com.wd.model.CityInfo;
import com.wd.view.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public final class MovieFragment extends BaseFragment {

	/**
	 * The cinema search result list. CinemaSearchCallback adds and removes the load-more footer on
	 * it.
	 */
	ListView listView = null;

	/**
	 * The backing list shared with cinemaAdapter. Search callbacks append to it, and
	 * SearchClickListener clears it for a new keyword.
	 */
	List<Cinema> cinemas = null;

	CinemaListAdapter cinemaAdapter = null;

	/**
	 * The load-more footer and its label and spinner, created by CinemaSearchCallback on the first
	 * full page and null before that. FooterClickListener treats the spinner's visibility as the
	 * in-flight flag.
	 */
	View loadMoreView;
	TextView loadMoreText;
	ProgressBar loadMoreProgress;

	/**
	 * The last search page that returned rows, or 0 before any. The footer asks for page+1, and
	 * HideSearchClickListener resets it to 0.
	 */
	int page = 0;
	String keyword = "";

	private LinearLayout movieLayout;
	private LinearLayout cinemaLayout;

	private Button movieTab;
	private Button cinemaTab;

	private Button hotTab;
	private Button laterTab;

	private ViewPager viewPager;
	/**
	 * The pager pages, held in tab index order.
	 */
	private ArrayList<Fragment> fragments;

	/**
	 * Exactly one of movieLayout and cinemaLayout is visible after this call or after
	 * showMovieTab. The two switch buttons swap backgrounds and text colours between the calls.
	 */
	final void showCinemaTab() {
		movieTab.setBackgroundResource(R.drawable.left_green);
		movieTab.setTextColor(Color.WHITE);
		cinemaTab.setBackgroundResource(R.drawable.right_white);
		cinemaTab.setTextColor(0xFF0BA29A);
		movieLayout.setVisibility(View.GONE);
		cinemaLayout.setVisibility(View.VISIBLE);
	}

	final void showMovieTab() {
		movieTab.setBackgroundResource(R.drawable.left_white);
		movieTab.setTextColor(0xFF0BA29A);
		cinemaTab.setBackgroundResource(R.drawable.right_green);
		cinemaTab.setTextColor(Color.WHITE);
		movieLayout.setVisibility(View.VISIBLE);
		cinemaLayout.setVisibility(View.GONE);
	}

	/**
	 * index 为当前选中页的位置
	 * */
	final void highlightTab(int index) {
		// Only 0 and 1 have a case. Any other index leaves both buttons unchanged.
		switch (index) {
		case 0:
			hotTab.setBackgroundResource(R.drawable.tab_bg_selected);
			hotTab.setTextColor(0xFF0BA29A);
			laterTab.setBackgroundColor(Color.WHITE);
			laterTab.setTextColor(Color.BLACK);
			break;
		case 1:
			hotTab.setBackgroundColor(Color.WHITE);
			hotTab.setTextColor(Color.BLACK);
			laterTab.setBackgroundResource(R.drawable.tab_bg_selected);
			laterTab.setTextColor(0xFF0BA29A);
			break;
		default:
			break;
		}
	}

	/**
	 * Indexes 0 and 1 show the movie layout, highlight that tab and move the pager. Index 2 or
	 * more shows the cinema layout without touching the pager. For example, selectTab(1) shows the
	 * later list and selectTab(2) shows the cinemas.
	 */
	public final void selectTab(int index) {
		if (index >= 2) {
			showCinemaTab();
		} else {
			showMovieTab();
			highlightTab(index);
			viewPager.setCurrentItem(index);
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_main_moive_fragment_layout;
	}

	@Override
	protected final void initView() {
		LinearLayout moiveTitleLl = (LinearLayout) rootView
				.findViewById(R.id.activity_main_moive_fragment_title_ll);

		Button moiveTitleSearch = (Button) rootView
				.findViewById(R.id.activity_main_moive_fragment_title_search);

		LinearLayout moiveAndCinemaLl = (LinearLayout) rootView
				.findViewById(R.id.activity_main_moive_fragment_moive_cinema_ll);

		LinearLayout moiveSearchTitleLl = (LinearLayout) rootView
				.findViewById(R.id.activity_main_moive_fragment_search_title_ll);

		Button moiveSearchTitleBtn = (Button) rootView
				.findViewById(R.id.activity_main_moive_fragment_search_title_btn);

		EditText moiveSearchTitleEt = (EditText) rootView
				.findViewById(R.id.activity_main_moive_fragment_search_title_et);

		LinearLayout moiveSearchLl = (LinearLayout) rootView
				.findViewById(R.id.activity_main_moive_fragment_search_ll);

		Button moiveSearchBtn = (Button) rootView
				.findViewById(R.id.activity_main_moive_fragment_search_btn);

		listView = (ListView) rootView
				.findViewById(R.id.activity_main_moive_fragment_search_listview);
		listView.setSelector(R.drawable.selector_events_bg);
		listView.setDivider(new ColorDrawable(0xFFE3E3E3));
		listView.setDividerHeight(CommonUtils.dpToPx(1f));
		listView.setOnItemClickListener(new ListItemClickListener(this));

		// The list and adapter are created here, before any click can reach SearchClickListener,
		// which clears this list and notifies this adapter.
		cinemas = new ArrayList<Cinema>();
		cinemaAdapter = new CinemaListAdapter(cinemas, true);
		listView.setAdapter(cinemaAdapter);

		// The show and hide listeners get the same four layouts, so one undoes exactly what the
		// other did.
		moiveSearchBtn.setOnClickListener(new SearchClickListener(this,
				moiveSearchTitleEt));
		moiveTitleSearch.setOnClickListener(new ShowSearchClickListener(this,
				moiveTitleLl, moiveAndCinemaLl, moiveSearchTitleLl,
				moiveSearchLl));
		moiveSearchTitleBtn.setOnClickListener(new HideSearchClickListener(
				this, moiveTitleLl, moiveAndCinemaLl, moiveSearchTitleLl,
				moiveSearchLl));

		LinearLayout cityLl = (LinearLayout) rootView
				.findViewById(R.id.activity_main_moive_fragment_city_ll);

		cityLl.setOnClickListener(new CityClickListener(this));

		movieTab = (Button) rootView
				.findViewById(R.id.activity_main_moive_fragment_tab_moive);
		cinemaTab = (Button) rootView
				.findViewById(R.id.activity_main_moive_fragment_tab_cinema);
		movieLayout = (LinearLayout) rootView
				.findViewById(R.id.activity_main_moive_fragment_moive_ll);
		cinemaLayout = (LinearLayout) rootView
				.findViewById(R.id.activity_main_moive_fragment_cinema_ll);
		// The cinema tab's content is a CinemaListFragment placed into cinemaLayout through the
		// activity's fragment manager. It is separate from the search result list above.
		activity.getSupportFragmentManager().beginTransaction().add(R.id.activity_main_moive_fragment_cinema_ll, new CinemaListFragment()).commit();

		movieTab.setOnClickListener(new MovieTabClickListener(this));
		cinemaTab.setOnClickListener(new CinemaTabClickListener(this));

		hotTab = (Button) rootView
				.findViewById(R.id.activity_main_moive_fragment_moive_tab_hot);// 热映
		laterTab = (Button) rootView
				.findViewById(R.id.activity_main_moive_fragment_moive_tab_later);// 待映

		hotTab.setOnClickListener(new HotTabClickListener(this));
		laterTab.setOnClickListener(new LaterTabClickListener(this));

		// The list position of each fragment must match the tab index used by highlightTab and
		// selectTab, with hot at 0 and later at 1. The value passed to setListType selects hot (0)
		// or later (1).
		fragments = new ArrayList<Fragment>();
		MovieListFragment hotListFragment = new MovieListFragment();
		hotListFragment.setListType(0);
		fragments.add(hotListFragment);
		MovieListFragment laterListFragment = new MovieListFragment();
		laterListFragment.setListType(1);
		fragments.add(laterListFragment);

		viewPager = (ViewPager) rootView
				.findViewById(R.id.activity_main_moive_fragment_moive_vp);
		// The pager adapter uses the same activity fragment manager that holds the
		// CinemaListFragment.
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		MoviePagerAdapter adapter = new MoviePagerAdapter(fragmentManager,
				fragments);
		viewPager.setAdapter(adapter);
		// Swiping pages keeps the hot/later button highlight in step through
		// TabPageChangeListener.
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	@Override
	protected final void initData() {

	}

	@Override
	public final void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(getActivity());
		// The city label is set again on every resume from ActivityNavigator.createCityInfo, so it
		// follows whatever that returns after the city list opened by CityClickListener closes.
		CityInfo city = ActivityNavigator.createCityInfo();
		TextView cityTv = (TextView) rootView
				.findViewById(R.id.activity_main_moive_fragment_city_tv);
		cityTv.setText(city.getName());
	}

	@Override
	public final void onPause() {
		super.onPause();
		// This pairs with the analytics call in onResume.
		com.umeng.analytics.MobclickAgent.onPause(getActivity());
	}
}
