/*
 * Adapts a list of MovieItem hot-news entries to a ListView, reusing row views through
 * ListItemHolder and sharing one ImageLoader for their cover images. setItems swaps the backing
 * list and redraws the rows. recycle stops every pending image load and drops the loader when the
 * list is torn down.
 */
package com.wd.view.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umov.android.R;
import com.wd.model.MovieItem;
import com.wd.common.application.ApplicationData;
import com.wd.common.util.ImageLoader;

import java.util.List;

/**
 * 热门资讯列表Adapter。
 */
public final class NewListAdapter extends BaseAdapter {
	
	/**
	 * 图片解码器 。
	 */
	ImageLoader imageLoader;
	
	/**
	 * 热门资讯数据列表。
	 */
	List<MovieItem> items = null;
	
	/**
	 * 列表元素的布局对象。
	 */
	private ListItemHolder holder;
	
	/**
	 * 创建一个NewListAdapter对象。
	 * @param items 热门资讯数据列表
	 */
	public NewListAdapter(List<MovieItem> items) {
		this.items = items;
		imageLoader = new ImageLoader();
	}
	
	/**
	 * 回收资源 。
	 */
	public final void recycle() {
		if (imageLoader != null) {
			imageLoader.cancelAll();  // 必须保证停止所有的图片解码调用，解除对资源的占用
			imageLoader = null;
		}
	}
	
	/**
	 * 更新列表。
	 * @param items 热门资讯数据列表
	 */
	public final void setItems(final List<MovieItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	/**
	 * Android系统回调函数。
	 */
	@Override
	public final int getCount() {
		// A null list counts as empty, so the ListView shows no rows.
		return items != null? items.size() : 0;
	}

	/**
	 * Android系统回调函数。
	 */
	@Override
	public final Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}
	

	/**
	 * Android系统回调函数。
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	/**
	 * Android系统回调函数。
	 */
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		try {
			// A new row view gets a holder stored in its tag, and a recycled row reuses that
			// holder, so findViewById runs once per row view.
			if (convertView == null) {
				convertView = View.inflate(ApplicationData.instance, 
						R.layout.activity_new_list_adapter, null);
				
				// 实例化列表样式的Holder
				holder = new ListItemHolder(this, convertView);
				
				// 保存样式的Holder
				convertView.setTag(holder);
			} else {
				// 使用已经保存的样式的Holder
				holder = (ListItemHolder) convertView.getTag();
			}
			holder.bind(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
