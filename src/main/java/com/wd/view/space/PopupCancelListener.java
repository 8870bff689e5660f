/*
 * Click handler that dismisses the popup it was given; TakePhotoPopup uses it for its cancel
 * button.
 */
package com.wd.view.space;

import android.view.View;

final class PopupCancelListener implements View.OnClickListener {

	final TakePhotoPopup popup;

	PopupCancelListener(TakePhotoPopup popup) {
		this.popup=popup;
	}

	@Override
	public final void onClick(View v) {
		popup.dismiss();
	}
}
