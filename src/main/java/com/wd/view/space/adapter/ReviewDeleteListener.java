/*
 * Delete button of a review row: it opens a MessageDialog asking for confirmation. The confirm
 * button submits through ReviewConfirmListener, and the cancel button and the back key both just
 * cancel.
 */
package com.wd.view.space.adapter;

import android.view.View;

import com.umov.android.R;
import com.wd.common.view.MessageDialog;

/**
 * 删除影评的监听事件 
 */
final class ReviewDeleteListener implements View.OnClickListener {
	private final int position;
	final ReviewAdapter adapter;
	
	ReviewDeleteListener(ReviewAdapter adapter, int position) {
		this.adapter= adapter;
		this.position= position;
	}
	
	public void onClick(View v) {
		String message;
		//判断是否删除
		message= adapter.context.getString(R.string.is_delete);

		if (adapter.context != null) {
			MessageDialog dialog = new MessageDialog(adapter.context);
			dialog.setTitle(R.string.connect_message);
			dialog.setContentText(message);
			dialog.setConfirmButton(R.string.certain, new ReviewConfirmListener(adapter, position, dialog));
			dialog.setCancelButton(new ReviewCancelListener(adapter, dialog));
			// ReviewKeyListener cancels the dialog on back and consumes that key.
			dialog.setOnKeyListener(new ReviewKeyListener(adapter));
			dialog.show();
		}
	}
}
