/*
 * After a modified review is saved, opens MyReviewList through openActivity with the slideRight
 * setting; errors do nothing.
 */
package com.wd.view.space;

import com.wd.net.DataCallback;

final class ModifyReviewSuccessCallback implements DataCallback {
	final ModifyMyReview review;

	ModifyReviewSuccessCallback(ModifyMyReview review) {
		this.review = review;
	}

	@Override
	public final void onSuccess(Object result) {
		review.openActivity(MyReviewList.class, true, review.slideRight);
	}

	@Override
	public final void onError(Object result) {
	}
}
