/*
 * Fills the user's review rows on top of ViewHolderAdapter, mapping the eight ids to holder
 * indices 0 to 7 in constructor order: name, text, time, rating, edit, delete, arrow image, arrow
 * layout. Each bind attaches fresh edit and delete listeners that keep this adapter and the row
 * position. Those listeners read reviews, context, actionListener and reviewCallback directly, so
 * these package-private fields are shared with them. Clicks on the arrow layout come back to
 * onClick here.
 */
package com.wd.view.space.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.Review;

import java.util.ArrayList;
import java.util.List;

/**
 *控制 我的影评的适配器 
 */
public final class ReviewAdapter extends ViewHolderAdapter implements
		View.OnClickListener {
	private Review review = null;
	/**
	 * There is one flag for the whole adapter, so a tap on any row's arrow sets the state that the
	 * next tap on any row will use.
	 */
	private boolean flag = true;// 标识，用来展开折叠的标识
	private LinearLayout scrollLayout;

	List<Review> reviews;
	Context context;
	ReviewRefreshListener actionListener;

	/**
	 * Private so every instance is built with a list and a refresh listener; the id order here
	 * fixes the indices that fillView reads.
	 */
	private ReviewAdapter(Context context) {
		super(context, R.id.moive_name, R.id.my_movie_review, R.id.time,
				R.id.smallRatingbar, R.id.edit_review, R.id.delete,
				R.id.scroll, R.id.scroll_change);
		this.context = context;
	}

	public ReviewAdapter(Context context, List<Review> reviews,
			ReviewRefreshListener actionListener) {
		this(context);
		this.context = context;
		this.reviews = reviews;
		this.actionListener = actionListener;
	}

	/**
	 *初始化一条数据 
	 */
	@Override
	protected final void fillView(int position, ArrayList<View> holderViews) {
		// 设置电影名
		review = reviews.get(position);
		
		((TextView) holderViews.get(0)).setText(review.getMovieName());

		// 设置影评
		((TextView) holderViews.get(2)).setText(review.getTime());
		((TextView) holderViews.get(1)).setText(review.getDetail());
		// 设置打分
		final RatingBar ratingBar = (RatingBar) holderViews.get(3);
		String source= review.getScore();
		// The score can be a real null or the literal text "null", and both show zero stars.
		if(source!=null && !"null".equals(source)) {
			// Halved for the rating bar, so "7" gives 3.5 stars; a non-numeric string throws
			// NumberFormatException.
			float rating = Float.parseFloat(source) / 2;
			ratingBar.setRating(rating);
		}else {
			ratingBar.setRating(0);	
		}

		((TextView) holderViews.get(4)).setOnClickListener(
				new ReviewEditListener(this, position));

		// 设置删除监听事件
		((TextView) holderViews.get(5))
				.setOnClickListener(new ReviewDeleteListener(this, position));

		// Index 7 is the scroll_change layout, whose click reaches onClick below.
		scrollLayout = (LinearLayout) holderViews.get(7);
		scrollLayout.setOnClickListener(this);
	}

	/**
	 * Set by the owning screen through setReviewCallback; ReviewConfirmListener calls it, so it
	 * must be set before a delete is confirmed.
	 */
	ReviewSubmitListener reviewCallback;

	/**
	 * The score sent back with an edit or a delete: a missing or "null" score is 0, and a decimal
	 * one is cut to its whole part, as the request takes an int.
	 */
	static int scoreOf(Review review) {
		String source = review.getScore();
		// Unlike fillView, this does not halve the score: "7.5" yields 7, and "null" yields 0.
		return source == null || "null".equals(source) ? 0 : (int) Float.parseFloat(source);
	}

	public ReviewSubmitListener setReviewCallback(
			ReviewSubmitListener reviewCallback) {
		this.reviewCallback = reviewCallback;

		return reviewCallback;
	}


	@Override
	public int getCount() {
		// reviews is not null-checked here, so the list given to the constructor must not be null.
		return reviews.size();
	}

	@Override
	public Object getItem(int position) {
		return reviews.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onClick(View v) {
		// Only the arrow layout registers this adapter as its listener, so any other id fails
		// fast.
		switch (v.getId()) {
		case R.id.scroll_change:
			// The arrow image is found inside the clicked layout and swapped between up and down.
			if (flag) {
				((ImageView) v.findViewById(R.id.scroll))
						.setImageResource(R.drawable.scroll_up);
				flag = false;// 下一次点击时就折叠起来
			} else {
				((ImageView) v.findViewById(R.id.scroll))
						.setImageResource(R.drawable.scroll_down);
				flag = true;// 下一次点击时就展开起来
			}
			break;
		default:
			throw new IllegalStateException("no the view id");
		}
	}

}
