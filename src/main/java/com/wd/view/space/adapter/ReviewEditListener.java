/*
 * Edit button of a review row: it starts ModifyMyReview with the review id, the stored user id,
 * the review text and the whole-number score as extras, then asks the adapter's refresh listener
 * to reload.
 */
package com.wd.view.space.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.wd.common.util.AppPrefs;
import com.wd.view.space.ModifyMyReview;

/**
 * 我的影评编辑的监听事件 
 */
final class ReviewEditListener implements View.OnClickListener {
	private final int position;
	final ReviewAdapter adapter;
	ReviewEditListener(ReviewAdapter adapter, int position) {
		this.adapter= adapter;
		this.position= position;
	}
	public void onClick(View v) {
		String id=adapter.reviews.get(position).getReviewId();
		Log.e("wd", "this review id"+position+"   id:"+id);
		Intent intent = new Intent(adapter.context, ModifyMyReview.class);
		intent.putExtra("reviewid",id);
		intent.putExtra("userid",AppPrefs.getString("userId"));
		intent.putExtra("reviewDetail",adapter.reviews.get(position).getDetail());
		intent.putExtra("reviewScore",ReviewAdapter.scoreOf(adapter.reviews.get(position)));
		adapter.context.startActivity(intent);
		

		// startActivity does not wait for the new screen, so this runs before the edit screen has
		// saved anything.
		adapter.actionListener.refresh();
	}
}
