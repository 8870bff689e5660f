/*
 * Holds the four child views of one hot-news row, looked up once when the row view is inflated.
 * bind fills them from the adapter's item at a given position: the cover image through the
 * adapter's shared ImageLoader, then the title, the summary and a type badge.
 */
package com.wd.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.MovieItem;
import com.wd.common.util.CommonUtils;

/**
 * 热门资讯列表元素样式管理类。
 */
public final class ListItemHolder {

	/**
	 * NewListAdapter对象。
	 */
	final NewListAdapter adapter;
	
	/**
	 * 预览图。
	 */
	private ImageView iconView;
	
	/**
	 * 标题。
	 */
	private TextView titleView;
	
	/**
	 * 标题描述。
	 */
	private TextView subtitleView;
	
	/**
	 * 标记图。
	 */
	private ImageView typeIconView;
	
	/**
	 * 创建一个ListItemHolder对象。
	 * @param adapter 列表Adapter
	 * @param convertView 列表元素对象
	 */
	public ListItemHolder(final NewListAdapter adapter, View convertView) {
		this.adapter = adapter;
		iconView = (ImageView) convertView.findViewById(R.id.activity_new__list_adapter_iv);
		titleView = (TextView) convertView.findViewById(R.id.activity_new__list_adapter_tv_title);
		subtitleView = (TextView) convertView.findViewById(R.id.activity_new__list_adapter_tv_subtitle);
		typeIconView = (ImageView) convertView.findViewById(R.id.activity_new__list_adapter_iv_type);
	}
	
	/**
	 * 绑定数据。
	 * @param index 数据索引
	 */
	public final void bind(int index) {
		MovieItem item = adapter.items.get(index);
		
		// 加载热门资讯图片
		String resolveUrl = CommonUtils.resolveUrl(item.getImageUrl());
		// This uses the adapter's ImageLoader, which recycle sets to null, so bind must run before
		// the adapter is recycled.
		adapter.imageLoader.display(resolveUrl, iconView, R.drawable.moive_cover_default, true);
		
		// 设置标题
		titleView.setText(item.getTitle());
		
		// 设置标题描述
		subtitleView.setText(item.getSummary());
		
		// 设置标记图
		if (item.getType() == 0) {
			typeIconView.setBackgroundResource(R.drawable.news);
		} else {
			typeIconView.setBackgroundResource(R.drawable.topic);
		}
	}
	
}
