/*
 * Base class for list adapters whose rows all use the review_list_adapter layout. The subclass
 * passes view ids, getView finds those children once for each new row and caches them, and
 * fillView receives them in the same order as the ids.
 */
package com.wd.view.space.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umov.android.R;

import java.util.ArrayList;

/**
 *适配器 适配自定义的显示数据 
 */
public abstract class ViewHolderAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int[] viewIds;
	private int layoutId;

	public ViewHolderAdapter(Context context, int... viewIds) {
		inflater = LayoutInflater.from(context);
		// The layout is fixed here, so every subclass uses it whatever ids it passes.
		layoutId = R.layout.review_list_adapter;
		this.viewIds = viewIds;
	}

	/**
	 * 子类必须实现填充数据的方法
	 * @param position 表示对应的下标
	 * @param holderViews 存放所有要找到View的集合
	 */
	protected abstract void fillView(int position, ArrayList<View> holderViews);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		//如果视图是空的话，创建这个View 并且找到对应的View添加到数组中
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			holder = new ViewHolder();
			// A missing id adds null at its index, which keeps later indices aligned with the
			// varargs order.
			for (int id : viewIds) 
				holder.addView(convertView.findViewById(id));
			convertView.setTag(holder);
		} else 
			holder = (ViewHolder) convertView.getTag();
		
		//填充数据
		fillView(position, holder.getViews());
		
		return convertView;
	}

}
