/*
 * Dialog base that attaches to the outermost activity and gives the window a blank background;
 * onCreate drops the title bar and sets contentView only when it is non-null.
 */
package com.wd.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.umov.android.R;

public class BaseDialog extends Dialog {

	private View contentView = null;

	public BaseDialog(Context context) {
		super(resolveContext(context));
		getWindow().setBackgroundDrawableResource(R.drawable.blank);
	}

	private static Context resolveContext(Context context) {
		// Embedded child activities are walked up through getParent until a top-level activity is
		// reached; other contexts pass through unchanged.
		if ((context instanceof Activity)) {
			Activity activity = (Activity) context;
			context = activity.isChild() ? resolveContext(activity.getParent()) : activity;
			return context;
		}
		return context;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (contentView != null)
			setContentView(contentView);
	}
}
