/*
 * Finishes a want toggle sent by WantClickListener: on success it flips the movie's saved state
 * and the button's background together and shows a matching toast; on error it shows a failure
 * toast and changes nothing.
 */
package com.wd.view.movie;

import android.widget.LinearLayout;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.model.Movie;
import com.wd.net.DataCallback;

final class WantCallback implements DataCallback {
	final WantClickListener parent;
	private final Movie movie;
	private final LinearLayout wantLayout;
	
	WantCallback(WantClickListener parent, Movie movie, LinearLayout ll_want) {
		this.parent = parent;
		this.movie = movie;
		this.wantLayout = ll_want;
	}
	
	@Override
	public final void onSuccess(Object result) {
		// 1 保存 0 不保存
		if (movie.getSavedState() == 0) {
			CommonUtils.showToast("收藏成功！", false);
			movie.setSavedState(1);
			wantLayout.setBackgroundResource(R.drawable.selector_btn_yellow);
		} else {
			CommonUtils.showToast("删除收藏成功！", false);
			movie.setSavedState(0);
			wantLayout.setBackgroundResource(R.drawable.selector_btn_pingfen);
		}
	}
	@Override
	public final void onError(Object errorMessage) {
		CommonUtils.showToast("收藏失败！", false);
	}
}
