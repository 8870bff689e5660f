package com.wd.view;

import android.view.View;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.common.view.BaseActivity;

/**
 * 主界面：首页、电影、活动、我的四个标签
 */
public class MainActivity extends BaseActivity {

	private final int[] tabIds = {R.id.main_tab_home, R.id.main_tab_movie, R.id.main_tab_events, R.id.main_tab_me};
	private TextView[] tabs = new TextView[tabIds.length];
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
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == tabIndex);
		}
		currentTab = tabIndex;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabIds.length; i++) {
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
