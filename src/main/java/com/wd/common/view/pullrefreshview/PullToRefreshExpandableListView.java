/*
 * Same pull-to-refresh view, but with an ExpandableListView as its list.
 */
package com.wd.common.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;
import android.widget.ListView;

/**
 * The same pull-to-refresh view, wrapping an ExpandableListView.
 */
public class PullToRefreshExpandableListView extends PullToRefreshListView {

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	ListView createRefreshableView(Context context) {
		return new ExpandableListView(context);
	}

	@Override
	public ExpandableListView getRefreshableView() {
		// The cast holds because createRefreshableView above always builds an ExpandableListView.
		return (ExpandableListView) super.getRefreshableView();
	}
}
