/*
 * Flips the details screen's favorite flag after a follow request succeeds and swaps the button
 * icon to match; errors leave both unchanged.
 */
package com.wd.view.events;

import android.util.Log;
import android.widget.ImageButton;

import com.umov.android.R;
import com.wd.net.DataCallback;

final class FavToggleCallback implements DataCallback
{
	final FavClickListener parent;
	private final ImageButton button;

	FavToggleCallback(FavClickListener parent, ImageButton button)
	{
		this.parent = parent;
		this.button = button;
	}

	@Override
	public final void onError(Object result)
	{

	}

	@Override
	public final void onSuccess(Object result)
	{
		// 0 becomes 1 with the highlighted icon; any other value becomes 0 with the plain icon.
		if (parent.activity.isFavorite == 0)
		{
			Log.e("wd","------------+++++关注成功");
			parent.activity.isFavorite = 1;
			button.setImageResource(R.drawable.selector_btn_fav_h);
		}
		else
		{
			parent.activity.isFavorite = 0;
			button.setImageResource(R.drawable.selector_btn_fav);
		}

	}
}
