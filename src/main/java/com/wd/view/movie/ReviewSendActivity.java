/*
 * Hosts the text review form: initView wires the back button to ReviewSendBackListener and the
 * submit button to a ReviewSubmitClickListener given this activity and the text field, and
 * initData stores the movie id from the intent's "movieId" extra. The back key is routed to the
 * base class's closeWithAnimation.
 */
package com.wd.view.movie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.umov.android.R;
import com.wd.common.view.BaseActivity;

public class ReviewSendActivity extends BaseActivity {

	/**
	 * Assigned only in initData; stays null when there is no intent.
	 */
	String movieId;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_review_send_layout;
	}

	@Override
	protected final void initView() {
		((ImageButton) findViewById(R.id.activity_review_send_ib_back))
				.setOnClickListener(new ReviewSendBackListener(this));

		EditText editText = (EditText) findViewById(R.id.activity_review_send_layout_et);
		Button btn = (Button) findViewById(R.id.activity_review_send_layout_btn);
		btn.setOnClickListener(new ReviewSubmitClickListener(this, editText));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Adds nothing beyond the base class's creation.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			movieId = bundle.getString("movieId");
		}
	}

	@Override
	public void onBackPressed() {
		// Uses the base class's closeWithAnimation instead of the default back handling.
		closeWithAnimation();
	}

	@Override
	public void onClick(View v) {
		// no-op
	}
}
