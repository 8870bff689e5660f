package com.wd.view.space.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * One row of a SwipeMenuListView: the adapter's row view with its SwipeMenuView laid out to the
 * right of it. Swiping slides the row left by up to the menu's width; the menu is open when it is
 * fully shown.
 */
public final class SwipeMenuLayout extends ViewGroup {

	private final View contentView;
	private final SwipeMenuView menuView;
	// how far the row view is slid left, from 0 (closed) to the menu width (open)
	private int offset;

	SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
		super(contentView.getContext());
		this.contentView = contentView;
		this.menuView = menuView;
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(contentView);
		addView(menuView);
		menuView.setRow(this);
	}

	final View getContentView() {
		return contentView;
	}

	final SwipeMenuView getMenuView() {
		return menuView;
	}

	public final boolean isOpen() {
		return offset > 0 && offset == menuView.getMeasuredWidth();
	}

	final int getOffset() {
		return offset;
	}

	final void setOffset(int offset) {
		this.offset = Math.max(0, Math.min(offset, menuView.getMeasuredWidth()));
		layoutRow();
	}

	final void open() {
		setOffset(menuView.getMeasuredWidth());
	}

	final void close() {
		setOffset(0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				getChildMeasureSpec(heightMeasureSpec, 0, contentView.getLayoutParams().height));
		int height = contentView.getMeasuredHeight();
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutRow();
	}

	private void layoutRow() {
		int width = getWidth();
		int height = getHeight();
		contentView.layout(-offset, 0, width - offset, height);
		menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), height);
	}
}
