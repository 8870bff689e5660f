package com.wd.view.space;

import android.view.View;

/**
 * Negative button of the forced update dialog; closes the settings screen.
 */
final class ExitClickListener implements View.OnClickListener{

	final VersionCheckCallback outer;

	ExitClickListener(VersionCheckCallback out) {
		this.outer=out;
	}

	@Override
	public final void onClick(View v) {
		outer.activity.finish();
	}
}
