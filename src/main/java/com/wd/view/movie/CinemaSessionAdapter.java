/*
 * Feeds an expandable list in which each group is a cinema and each child is one of that cinema's
 * sessions. Row views are recycled: a new view gets a holder stored as its tag, a reused view
 * hands back its holder, and that holder then binds the data for the requested position.
 * updateData swaps in a new cinema list and movie id and asks the list to redraw. While binding,
 * the holders read groups, movieId, activity and imageLoader directly from this adapter.
 */
package com.wd.view.movie;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.umov.android.R;
import com.wd.model.Cinema;
import com.wd.model.MovieSession;
import com.wd.common.application.ApplicationData;
import com.wd.common.util.ImageLoader;

import java.util.List;

/**
 * 排期列表适配器
 */
public final class CinemaSessionAdapter extends BaseExpandableListAdapter {
	/**
	 * Only the holder of the last row built or bound is kept here; each row's own holder lives in
	 * its view tag.
	 */
	private CinemaGroupHolder groupHolder;
	private CinemaSessionChildHolder childHolder;
	List<Cinema> groups;
	/**
	 * The movie id travels with the data so buy clicks can pass it on to seat selection.
	 */
	String movieId = "";
	Activity activity;
	ImageLoader imageLoader;

	public CinemaSessionAdapter(Activity activity, List<Cinema> groups) {
		this.activity = activity;
		this.groups = groups;
		this.imageLoader = new ImageLoader();
	}

	public final void updateData(List<Cinema> groups, String movieId) {
		this.groups = groups;
		this.movieId = movieId;
		notifyDataSetChanged();
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getSessions().get(childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Any exception while inflating or binding is printed and the view is returned as it
		// stands, so a reused row whose bind fails keeps its old content.
		try {
			if (convertView == null) {
				// The row is inflated with the application context and no parent, so it is not
				// attached here; the list attaches the returned view itself.
				convertView = View.inflate(ApplicationData.instance,
						R.layout.activity_sessionid_list_adapter_layout, null);
				childHolder = new CinemaSessionChildHolder(this, convertView);
				convertView.setTag(childHolder);
			} else {
				childHolder = (CinemaSessionChildHolder) convertView.getTag();
			}
			childHolder.bindChild(groupPosition, childPosition);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		List<MovieSession> sessions = groups.get(groupPosition).getSessions();
		// A cinema whose session list is null counts as having no children instead of failing.
		return sessions != null ? sessions.size() : 0;
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		try {
			if (convertView == null) {
				convertView = View.inflate(ApplicationData.instance,
						R.layout.activity_main_movie_cinema_list_adapter_layout,
						null);
				groupHolder = new CinemaGroupHolder(this, convertView);
				convertView.setTag(groupHolder);
			} else {
				groupHolder = (CinemaGroupHolder) convertView.getTag();
			}
			groupHolder.bindGroup(groupPosition);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
