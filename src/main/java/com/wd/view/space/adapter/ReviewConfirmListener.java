/*
 * Confirm button of the delete-review dialog: it passes the row's review id, text and whole-number
 * score to the adapter's reviewCallback, then closes the dialog.
 */
package com.wd.view.space.adapter;

import android.view.View;

import com.wd.common.view.MessageDialog;

/**
 * 确认删除的监听事件 
 */
final class ReviewConfirmListener implements View.OnClickListener {
	private final int position;
	private final MessageDialog dialog;
	final ReviewAdapter adapter;
	
	ReviewConfirmListener(ReviewAdapter adapter, int position, MessageDialog dialog) {
		this.adapter= adapter;
		this.position= position;
		this.dialog= dialog;
	}
	
	/**
	 * The row is read by its stored position at click time, so the list must still hold that
	 * index.
	 */
	public void onClick(View v) {
		//调用接口提交到服务器
		adapter.reviewCallback.submitReview(adapter.reviews.get(position).getReviewId(), adapter.reviews.get(position).getDetail(),
				ReviewAdapter.scoreOf(adapter.reviews.get(position)));
		
		dialog.cancel();
	}
}
