/*
 * Adapts a list of cities to rows that show each city's name. Recycled rows are reused through
 * CityViewHolder, which reads this adapter's cities field directly.
 */
package com.wd.view.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umov.android.R;
import com.wd.model.CityInfo;
import com.wd.common.application.ApplicationData;

import java.util.List;

public final class CityListAdapter extends BaseAdapter {
	/**
	 * Package-visible so CityViewHolder.bind can read rows. When it is null, the adapter reports
	 * zero rows.
	 */
	List<CityInfo> cities = null;

	public CityListAdapter(List<CityInfo> cities) {
		this.cities = cities;
	}

	public final void setCities(List<CityInfo> cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return cities != null ? cities.size() : 0;
	}

	public final Object getItem(int position) {
		if (this.cities != null) {
			return this.cities.get(position);
		}
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Holds only the holder of the row handled last, because each getView call overwrites it.
	 */
	private CityViewHolder holder;

	public final View getView(int position, View convertView, ViewGroup parent) {
		try {
			// A fresh row is inflated and tagged with a new holder. A recycled row reuses its
			// tagged holder, so the name view is looked up once per row.
			if (convertView == null) {
				convertView = View.inflate(ApplicationData.instance,
						R.layout.activity_city_list_adapter, null);

				holder = new CityViewHolder(this, convertView);
				convertView.setTag(holder);
			} else {
				holder = (CityViewHolder) convertView.getTag();
			}

			holder.bind(position);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return convertView;
	}
}
