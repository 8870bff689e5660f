/*
 * Applies the result of a hot-news load to NewListActivity. On success the new items are appended
 * to the activity's list and passed to its adapter. On both success and error the pull-to-refresh
 * view is told that loading has finished.
 */
package com.wd.view.home;

import com.wd.model.MovieItem;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

import java.util.ArrayList;

/**
 * 热门资讯数据读取回调类。
 */
final class DataLoadCallback implements DataCallback {
	
	/**
	 * 外部的热门资讯界面实现对象。
	 */
	final NewListActivity activity;
	
	/**
	 * 创建一个DataLoadCallback对象。
	 * @param newListActivity 热门资讯界面
	 */
	DataLoadCallback(final NewListActivity newListActivity) {
		this.activity = newListActivity;
	}
	
	/**
	 * 热门资讯数据读取成功回调函数。
	 * @param data 读取到的数据列表
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public final void onSuccess(Object data) {
		ArrayList<MovieItem> datas = (ArrayList<MovieItem>) data;
		// A null or empty result means there is no more data: only the toast is shown, and the
		// list stays as it was.
		if (datas != null && datas.size() > 0) {
			for (int i = 0; i < datas.size(); i++) {
				activity.items.add(datas.get(i));  // 更新热门资讯数据
			}
			activity.adapter.setItems(activity.items);  // 刷新列表
		} else {
			CommonUtils.showToast("没有数据了！", false);
		}
		
		// 停止刷新，准备下次刷新
		activity.pullRefreshListView.onRefreshComplete();
	}

	/**
	 * 热门资讯数据读取失败回调方法。
	 */
	@Override
	public final void onError(Object data) {
		activity.pullRefreshListView.onRefreshComplete();
	}

}
