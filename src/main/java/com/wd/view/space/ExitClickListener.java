/*
 * Click handler that finishes the settings activity held by the version-check callback, closing
 * that screen.
 */
package com.wd.view.space;

import android.view.View;

final class ExitClickListener implements View.OnClickListener{

	final VersionCheckCallback callback;

	ExitClickListener(VersionCheckCallback callback) {
		this.callback=callback;
	}

	@Override
	public final void onClick(View v) {
		callback.activity.finish();
	}
}
