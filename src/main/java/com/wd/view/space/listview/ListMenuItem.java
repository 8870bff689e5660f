/*
 * Describes one swipe-menu entry. Width, background and icon are the only settable values; title,
 * title size and the black title color are fixed. Background and icon stay null until
 * setDefaultBackground or setDefaultIcon is called.
 */
package com.wd.view.space.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.umov.android.R;

/**
 * One swipe-menu entry: a background, an icon, its title 删除 and a width. Its height follows
 * the row (0).
 */
public final class ListMenuItem {

	private final Context context;
	private int width;
	private Drawable background;
	private Drawable icon;

	public ListMenuItem(Context context) {
		this.context = context;
	}

	/**
	 * Red delete background.
	 */
	public final void setDefaultBackground() {
		background = new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25));
	}

	/**
	 * Delete icon.
	 */
	public final void setDefaultIcon() {
		// The drawable is loaded through the context given at construction, so that context must
		// reach the app's resources.
		icon = context.getResources().getDrawable(R.drawable.space_delete_film);
	}

	/**
	 * Width stays 0 until this is called.
	 */
	public final void setWidth(int width) {
		this.width = width;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return 0;
	}

	public final Drawable getBackground() {
		return background;
	}

	public final Drawable getIcon() {
		return icon;
	}

	public final String getTitle() {
		return "删除";
	}

	public final int getTitleSize() {
		return 14;
	}

	public final int getTitleColor() {
		return Color.BLACK;
	}
}
