package com.wd.view.space;

import com.wd.net.DataCallback;

/**
 * Opens the review list after the edit is saved.
 */
final class ModifyReviewSuccessCallback implements DataCallback {
	final ModifyMyReview review;

	ModifyReviewSuccessCallback(ModifyMyReview review) {
		this.review = review;
	}

	@Override
	public final void onSuccess(Object result) {
		// The flag and code are passed to openActivity as they stand.
		review.openActivity(MyReviewList.class, true, 1);
	}

	@Override
	public final void onError(Object result) {
	}
}
