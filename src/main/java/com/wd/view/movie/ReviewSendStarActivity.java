/*
 * Hosts the star rating form that ScoreClickListener opens: initView wires the back button, a
 * RatingChangeListener on the rating bar and a ScoreSubmitClickListener given this activity and
 * the bar, and initData stores the movie id from the "movieId" extra. The back key goes to the
 * base class's closeWithAnimation.
 */
package com.wd.view.movie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RatingBar;

import com.umov.android.R;
import com.wd.common.view.BaseActivity;

public class ReviewSendStarActivity extends BaseActivity {

	/**
	 * Assigned only in initData, from the extra ScoreClickListener puts; stays null when there is
	 * no intent.
	 */
	String movieId;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_review_send_star_layout;
	}

	@Override
	protected final void initView() {
		((ImageButton) findViewById(R.id.activity_review_send_star_ib_back))
				.setOnClickListener(new ReviewSendStarBackListener(this));

		RatingBar ratingBar = (RatingBar) findViewById(R.id.activity_review_send_star_layout_rb);
		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

		Button btn = (Button) findViewById(R.id.activity_review_send_star_layout_btn);
		btn.setOnClickListener(new ScoreSubmitClickListener(this, ratingBar));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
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
