/*
 * Keeps one city row's name view and fills it from the adapter's cities list, so a recycled row is
 * rebound without looking the view up again.
 */
package com.wd.view.home;

import android.view.View;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.CityInfo;

/**
 * 显示城市名称
 * 
 */
public final class CityViewHolder {
	public CityViewHolder(CityListAdapter adapter, View convertView) {
		this.adapter = adapter;
		nameView = ((TextView) convertView
				.findViewById(R.id.activity_city_list_adapter_tv));
	}

	public final void bind(int position) {
		CityInfo city = adapter.cities.get(position);
		nameView.setText(city.getName());
	}

	final CityListAdapter adapter;
	private TextView nameView;
}
