/*
 * Keeps the nickname screen's clear icon and its delete_word label in step with the edit box:
 * visible when the box holds text, invisible when it is empty. Only afterTextChanged acts, and it
 * reads the box itself rather than the Editable passed in.
 */
package com.wd.view.space;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.umov.android.R;

final class UsernameTextWatcher implements TextWatcher{

	final TurnUsernameActivity activity;

	UsernameTextWatcher(TurnUsernameActivity act) {
		this.activity=act;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (activity.nameEdit.getText().toString() != null
				&& !(activity.nameEdit.getText().toString().equals("")))
			activity.deleteButton.setVisibility(View.VISIBLE);
		else
			activity.deleteButton.setVisibility(View.INVISIBLE);
		// the icon's word shows and hides with it
		activity.findViewById(R.id.delete_word).setVisibility(activity.deleteButton.getVisibility());
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}

}
