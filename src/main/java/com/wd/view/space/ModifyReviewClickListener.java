/*
 * Submit handler for editing a review: sends the edited text with the review's id through
 * sendReview, or shows a toast when the text is empty.
 */
package com.wd.view.space;

import android.view.View;

import com.wd.common.util.CommonUtils;

final class ModifyReviewClickListener implements View.OnClickListener {
	final ModifyMyReview review;

	ModifyReviewClickListener(ModifyMyReview review) {
		this.review = review;
	}

	public final void onClick(View view) {
		String content = review.reviewEdit.getText().toString();
		if(content != null && content.length() != 0) {
			review.sendReview(review.reviewId, content);
		}
		else {
			CommonUtils.showToast("亲，至少写一个字吧！", false);
		}
	}
}
