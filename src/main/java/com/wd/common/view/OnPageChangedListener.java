/*
 * Callback that receives the page number when a page change is reported.
 */
package com.wd.common.view;

public interface OnPageChangedListener {
	void onPageChanged(int page);
}
