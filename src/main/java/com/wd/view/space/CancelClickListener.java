/*
 * Click handler that only dismisses the dialog it was built with; it stores the callback but never
 * reads it.
 */
package com.wd.view.space;

import android.view.View;

import com.wd.common.view.CustomDialog;

final class CancelClickListener implements View.OnClickListener {

	final VersionCheckCallback callback;
	private final CustomDialog dialog;

	CancelClickListener(VersionCheckCallback callback, CustomDialog dialog) {
		this.callback=callback;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
