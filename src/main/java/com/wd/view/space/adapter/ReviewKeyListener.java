/*
 * Closes the delete dialog on the back key and returns true so the key counts as handled; every
 * other key returns false and keeps its default handling.
 */
package com.wd.view.space.adapter;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 按返回键关闭对话框 
 */
final class ReviewKeyListener implements DialogInterface.OnKeyListener {
	final ReviewAdapter adapter;
	ReviewKeyListener(ReviewAdapter adapter) {
		this.adapter= adapter;
	}
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean ret= false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 dialog.cancel();
			 ret= true;
		}
		return ret;
	}
}
