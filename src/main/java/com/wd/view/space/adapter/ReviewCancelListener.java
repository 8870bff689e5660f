/*
 * Cancel button of the delete-review dialog; clicking it only cancels the dialog, so nothing is
 * submitted.
 */
package com.wd.view.space.adapter;

import android.view.View;

import com.wd.common.view.MessageDialog;

/**
 * 取消删除的监听事件 
 */
final class ReviewCancelListener implements View.OnClickListener {
	private final MessageDialog dialog;
	final ReviewAdapter adapter;
	ReviewCancelListener(ReviewAdapter adapter, MessageDialog dialog) {
		this.adapter= adapter;
		this.dialog= dialog;
	}
	public void onClick(View v) {
		dialog.cancel();
	}
}
