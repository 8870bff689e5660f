package com.wd.view.space;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.umov.android.R;
import com.wd.api.user.ModifyReviewRequest;

/**
 * Edits an existing review. The id, reviewid and reviewDetail values come from the starting
 * intent.
 */
public class ModifyMyReview extends TitleActivity {
	
	EditText reviewEdit;
	private String reviewDetail;
	private String targetId;
	String reviewId;
	private int reviewScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_modify_review_layout);
        
        
        showBackButton();
        setTitleText("修改影评");

    }

	@Override
	public final void initView() {

		reviewEdit = (EditText) findViewById(R.id.activity_review_send_layout_et);
		
		Button btn = (Button) findViewById(R.id.activity_review_send_layout_btn);
				
		btn.setOnClickListener(new ModifyReviewClickListener(this));
	}
	
	public final void sendReview(String reviewid,String content) {
		// Type 0 edits the text and keeps the review's score, whereas MyReviewList.submitReview
		// passes 1 to delete.
		new ModifyReviewRequest(this, reviewid, 0, content, reviewScore, new ModifyReviewSuccessCallback(this));
	}

	@Override
	public final void initData() {
		Intent intent = getIntent();
		targetId = intent.getStringExtra("id");
		reviewId = intent.getStringExtra("reviewid");
		reviewDetail = intent.getStringExtra("reviewDetail");
		reviewScore = intent.getIntExtra("reviewScore", 0);
		// This uses reviewEdit, so initView must have run first. A missing extra gives null,
		// which the EditText shows as empty text.
		reviewEdit.setText(reviewDetail);
	}

	@Override
	public final void onLeftClick() {		
		finish();
	}

	@Override
	public final void onRightClick() {

    }
		

}
