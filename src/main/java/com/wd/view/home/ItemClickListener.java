/*
 * Opens the link of a tapped banner advertisement in a browser screen, looking up the
 * Advertisement in the list given at construction by the index the banner reports.
 */
package com.wd.view.home;

import com.wd.model.Advertisement;
import com.wd.common.view.OnPageChangedListener;
import com.wd.view.ActivityNavigator;

import java.util.List;

/**
 * 广告Banner的元素单击事件监听器。
 */
final class ItemClickListener implements OnPageChangedListener {
	
	/**
	 * 外部的HomeFragment对象。
	 */
	final HomeFragment fragment;
	
	/**
	 * 广告数据列表。
	 */
	private final List items;
	
	/**
	 * 创建一个ItemClickListener对象。
	 * @param homeFragment 首页界面
	 * @param advs 推广页面列表
	 */
	ItemClickListener(final HomeFragment homeFragment, final List advs) {
		this.fragment = homeFragment;
		items = advs;
	}

	/**
	 * 打开所选广告的链接。
	 * @param index 广告索引
	 */
	@Override
	public final void onPageChanged(final int index) {
		// The index must fall within items, and the cast expects every element to be an
		// Advertisement.
		Advertisement adv = (Advertisement) items.get(index);
		ActivityNavigator.startBrowserActivity(fragment.getActivity(),
												adv.getUrl());
	}

}
