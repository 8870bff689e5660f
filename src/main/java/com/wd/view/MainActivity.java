/*
 * Hosts four tab fragments, creating each one on first use and after that only hiding and showing
 * it, so a tab keeps its state while other tabs are shown. tabs, fragments and tabIds share the
 * same indexes.
 */
package com.wd.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.common.view.BaseActivity;
import com.wd.view.events.EventsFragment;
import com.wd.view.home.HomeFragment;
import com.wd.view.movie.MovieFragment;
import com.wd.view.space.MySettingFragment;

/**
 * 主界面：首页、电影、活动、我的四个标签
 */
public class MainActivity extends BaseActivity {

	private final int[] tabIds = {R.id.main_tab_home, R.id.main_tab_movie, R.id.main_tab_events, R.id.main_tab_me};
	private TextView[] tabs = new TextView[tabIds.length];
	private Fragment[] fragments = new Fragment[tabIds.length];
	/**
	 * -1 means no tab is shown yet; the first switchTab(0, 0) from initData sets the first real
	 * value.
	 */
	private int currentTab = -1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void initView() {
		for (int i = 0; i < tabIds.length; i++) {
			tabs[i] = (TextView) findViewById(tabIds[i]);
			tabs[i].setOnClickListener(this);
		}
	}

	@Override
	protected void initData() {
		switchTab(0, 0);
	}

	/**
	 * 切换到指定标签；电影标签的 subIndex 选择其中的分页（0 热映、1 即将上映、2 影院）
	 */
	public void switchTab(int tabIndex, int subIndex) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == tabIndex);
			// Null entries are skipped because those tabs have never been created.
			if (fragments[i] != null && i != tabIndex) {
				transaction.hide(fragments[i]);
			}
		}
		if (fragments[tabIndex] != null) {
			transaction.show(fragments[tabIndex]);
		} else {
			fragments[tabIndex] = createTab(tabIndex);
			transaction.add(R.id.main_content, fragments[tabIndex]);
		}
		transaction.commit();
		// commit only schedules the change; running it now makes sure the movie fragment is added
		// before selectTab is called on it.
		getFragmentManager().executePendingTransactions();
		currentTab = tabIndex;
		if (tabIndex == 1) {
			((MovieFragment) fragments[1]).selectTab(subIndex);
		}
	}

	private Fragment createTab(int tabIndex) {
		switch (tabIndex) {
		case 0:
			HomeFragment home = new HomeFragment();
			// The home fragment gets this activity so it can call switchTab, for example
			// switchTab(1, 1) to open the movie tab's second page.
			home.mainActivity = this;
			return home;
		case 1:
			return new MovieFragment();
		case 2:
			return new EventsFragment();
		default:
			return new MySettingFragment();
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabIds.length; i++) {
			// Tapping the tab that is already shown does nothing.
			if (v.getId() == tabIds[i] && i != currentTab) {
				switchTab(i, 0);
			}
		}
	}

	@Override
	public void onBackPressed() {
		exitAppOnDoubleBack();
	}
}
