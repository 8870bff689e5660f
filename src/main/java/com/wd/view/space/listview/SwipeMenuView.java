/*
 * Builds a horizontal strip of menu buttons from a ListMenu, one for each ListMenuItem, and
 * reports taps on them. Each item gets an outer full-height column holding an inner clickable box
 * whose view id is the item's index, so the listener's position argument is that index and not the
 * list row. The row position is only available through getPosition. onClick dereferences row
 * whenever a listener is set, so setRow must run before any click can arrive.
 */
package com.wd.view.space.listview;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SwipeMenuView extends LinearLayout implements View.OnClickListener {

	private SwipeMenuListView listView;
	private ListMenu menu;
	private OnMenuItemClickListener itemClickListener;
	private SwipeMenuLayout row;
	private int position;

	public SwipeMenuView(ListMenu menu, SwipeMenuListView listView) {
		super(menu.getContext());
		this.listView = listView;
		this.menu = menu;
		int id = 0;
		for (ListMenuItem item : menu.getMenuItems()) {
			LayoutParams params = new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT);
            LinearLayout parent=new LinearLayout(getContext());
            parent.setLayoutParams(params);
            // Bottom gravity pushes an inner box shorter than the row down to the column's bottom
            // edge.
            parent.setGravity(Gravity.BOTTOM);
            parent.setOrientation(LinearLayout.VERTICAL);
            addView(parent);
            
			// A height of 0 means fill the row. Any other value is passed through unchanged, for
			// example 120 gives a 120 px box.
			LayoutParams itemParams = new LayoutParams(item.getWidth(), item.getHeight()==0?LayoutParams.MATCH_PARENT:item.getHeight());
            LinearLayout layout = new LinearLayout(getContext());
			// the item's index doubles as the view id reported on click
			layout.setId(id);
			layout.setGravity(Gravity.CENTER);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setLayoutParams(itemParams);
			layout.setBackgroundDrawable(item.getBackground());
			layout.setOnClickListener(this);
			parent.addView(layout);

			if (item.getIcon() != null) {
				ImageView iv = new ImageView(getContext());
				iv.setImageDrawable(item.getIcon());
				layout.addView(iv);
			}
			// The title is added only when it is non-null and non-empty. An item with neither icon
			// nor title shows just its background.
			if (!TextUtils.isEmpty(item.getTitle())) {
				TextView tv = new TextView(getContext());
				tv.setText(item.getTitle());
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(item.getTitleSize());
				tv.setTextColor(item.getTitleColor());
				layout.addView(tv);
			}
			id++;
		}
	}

	public final int getPosition() {
		return position;
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	public final void setRow(SwipeMenuLayout row) {
		this.row = row;
	}

	public final void setItemClickListener(OnMenuItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public final void onClick(View v) {
		// Taps are dropped while the row is not open, and also when no listener has been set.
		if (itemClickListener != null && row.isOpen())
			itemClickListener.onMenuItemClick(this, v.getId());
	}

}
