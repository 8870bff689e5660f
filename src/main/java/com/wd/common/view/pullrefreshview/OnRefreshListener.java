package com.wd.common.view.pullrefreshview;

/**
 * Called when the user pulls a list down past the threshold and lets go.
 */
public interface OnRefreshListener {
	/**
	 * Called on the UI thread from the touch handler, after the header already shows "refreshing".
	 */
	void onRefresh();
}
