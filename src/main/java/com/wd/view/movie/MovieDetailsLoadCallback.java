/*
 * Binds a loaded Movie to the details screen once MovieDetailTask succeeds. It looks up each view
 * on the activity, fills text and images, and attaches the listeners for sharing, wanting,
 * scoring, collecting, buying, commenting, expanding and the promotion row, each built with the
 * activity and, where needed, the same Movie object. A presale flag from the movie type picks one
 * of two layouts: presale hides the rating, score count, buy button and normal button row, and
 * shows the collect count and a collect button instead. It also sizes the review list by hand so
 * every row shows, and stores the image loader on the activity for cleanup.
 */
package com.wd.view.movie;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.common.util.ImageLoader;
import com.wd.model.ActivityItem;
import com.wd.model.Movie;
import com.wd.model.Review;
import com.wd.net.DataCallback;

import java.util.List;

final class MovieDetailsLoadCallback implements DataCallback {
	final MovieDetailsActivity activity;

	MovieDetailsLoadCallback(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("InflateParams")
	@Override
	public final void onSuccess(Object result) { // 请求结束，获取到影片
		Movie movie = (Movie) result;
		ImageButton ib_share = (ImageButton) activity.findViewById(R.id.activity_movie_details_ib_share);
		ib_share.setOnClickListener(new ShareClickListener(activity, movie));

		// Every later branch tests this flag to choose between the presale and the regular layout.
		boolean isMoviePresale = movie.getMovieType() == 0 ? true : false; // boolean值，movie的type
																// 0预售
																// 1非预售

		TextView titleTV = (TextView) activity.findViewById(R.id.activity_movie_details_tv_title);
		titleTV.setText(movie.getName());

		ImageView iconIV = (ImageView) activity.findViewById(R.id.activity_moive_details_layout_iv_icon);
		String coverURL = CommonUtils.resolveUrl(movie.getImageUrl());
		// A new loader replaces any earlier one on each load; the activity cancels the stored one
		// in onDestroy.
		activity.imageLoader = new ImageLoader();
		activity.imageLoader.display(coverURL, iconIV, R.drawable.moive_cover_default, true);

		LinearLayout ll_rb = (LinearLayout) activity.findViewById(R.id.activity_moive_details_layout_ll_rb); // 评分layout，预售时隐藏
		if (!isMoviePresale) {
			RatingBar rb = (RatingBar) activity.findViewById(R.id.activity_moive_details_layout_rb);
			String grade = movie.getScore();
			if (grade != null) {
				// The score string is parsed and halved for the star bar, e.g. "8.6" gives 4.3
				// stars; a null score leaves the bar untouched.
				rb.setRating(Float.parseFloat(grade) / 2f);
			}
			TextView scoreTV = (TextView) activity.findViewById(R.id.activity_moive_details_layout_tv_score);
			scoreTV.setText(grade);
		} else { // 预售，显示收藏数
			LinearLayout ll_savecount = (LinearLayout) activity.findViewById(R.id.activity_moive_details_layout_ll_savecount);
			ll_savecount.setVisibility(View.VISIBLE);
			// The rating row is hidden and the collect count shown in its place.
			ll_rb.setVisibility(View.GONE);
			TextView tv = (TextView) activity.findViewById(R.id.activity_moive_details_layout_tv_savecount);
			tv.setText(movie.getSaveCount());
		}
		TextView scorecountTV = (TextView) activity.findViewById(R.id.activity_moive_details_layout_tv_scorecount);
		if (!isMoviePresale) {
			// e.g. a score count of 120 shows "(120人评分)".
			scorecountTV.setText("(" + movie.getScoreCount() + "人评分)");
		} else {
			scorecountTV.setVisibility(View.GONE);
		}

		TextView typeTV = (TextView) activity.findViewById(R.id.activity_moive_details_layout_tv_type);
		typeTV.setText(movie.getType());

		TextView summaryTV = (TextView) activity.findViewById(R.id.activity_moive_details_layout_tv_summary);
		summaryTV.setText(movie.getSummary());

		TextView showDateTV = (TextView) activity.findViewById(R.id.activity_moive_details_layout_tv_showdate);
		showDateTV.setText(movie.getShowDate());

		ImageView iv_tiptype1 = (ImageView) activity.findViewById(R.id.activity_moive_details_layout_iv_tiptype1);
		ImageView iv_tiptype2 = (ImageView) activity.findViewById(R.id.activity_moive_details_layout_iv_tiptype2);
		ImageView iv_tiptype3 = (ImageView) activity.findViewById(R.id.activity_moive_details_layout_iv_tiptype3);
		if (!isMoviePresale) {
			String[] tipTypes = movie.getTipTypes();
			if (tipTypes != null) {
				for (int i = 0; i < tipTypes.length; i++) {
					String tipType = tipTypes[i];
					// Each of the codes "01", "02" and "03" reveals its own badge; other codes are
					// ignored, and badges are only ever made visible here.
					if (tipType.equals("01")) {
						iv_tiptype1.setVisibility(View.VISIBLE);
					} else if (tipType.equals("02")) {
						iv_tiptype2.setVisibility(View.VISIBLE);
					} else if (tipType.equals("03")) {
						iv_tiptype3.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		if (!isMoviePresale) {
			final LinearLayout ll_want = (LinearLayout) activity.findViewById(R.id.activity_moive_details_layout_ll_want);
			// A saved state of 1 starts the want button yellow; WantCallback later flips both the
			// state and the background.
			if (movie.getSavedState() == 1) {
				ll_want.setBackgroundResource(R.drawable.selector_btn_yellow);
			}
			// Listener and callback share this Movie, so a toggle made by WantCallback changes the
			// state the next click sends.
			ll_want.setOnClickListener(new WantClickListener(activity, movie, ll_want));

			LinearLayout ll_score = (LinearLayout) activity.findViewById(R.id.activity_moive_details_layout_ll_score);
			ll_score.setOnClickListener(new ScoreClickListener(activity, movie));
		} else {
			LinearLayout ll_btn = (LinearLayout) activity.findViewById(R.id.activity_moive_details_layout_ll_btn);
			// Presale swaps the normal button row for the single collect button.
			ll_btn.setVisibility(View.GONE);

			LinearLayout ll_want = (LinearLayout) activity.findViewById(R.id.activity_moive_details_layout_ll_want2);
			ll_want.setVisibility(View.VISIBLE);
			ll_want.setOnClickListener(new CollectClickListener(activity, movie));
		}

		Button btn_buy = (Button) activity.findViewById(R.id.activity_moive_details_layout_btn_buy);
		if (!isMoviePresale) {
			btn_buy.setOnClickListener(new BuyClickListener(activity, movie));
		} else {
			btn_buy.setVisibility(View.GONE);
		}

		final TextView detailsTV = (TextView) activity.findViewById(R.id.activity_moive_details_layout_tv_details);
		detailsTV.setText(movie.getSynopsis());
		// The pre-draw listener records the full line count once, then collapses the text to the
		// activity's collapsedLineCount.
		detailsTV.getViewTreeObserver().addOnPreDrawListener(new DetailsPreDrawListener(activity, detailsTV));

		final Button scrollBtn = (Button) activity.findViewById(R.id.activity_moive_details_layout_btn_scroll);
		scrollBtn.setOnClickListener(new ExpandClickListener(activity, detailsTV, scrollBtn));

		TextView directorTV = (TextView) activity.findViewById(R.id.activity_moive_details_layout_tv_director);
		directorTV.setText("导演：" + movie.getDirector());

		TextView actorsTV = (TextView) activity.findViewById(R.id.activity_moive_details_layout_tv_actors);
		actorsTV.setText("演员：" + movie.getActors());

		Button btn_comment = (Button) activity.findViewById(R.id.activity_moive_details_layout_btn_comment);
		btn_comment.setOnClickListener(new MovieDetailsCommentListener(activity, movie));

		ListView commentLV = (ListView) activity.findViewById(R.id.activity_moive_details_layout_listview_comment);
		commentLV.setDivider(new ColorDrawable(0xffe3e3e3));
		// One-dp light gray divider; its pixel height is reused below when sizing the list.
		commentLV.setDividerHeight(CommonUtils.dpToPx(1));

		List<Review> comments = movie.getReviews();
		ReviewListAdapter adapter = new ReviewListAdapter(comments);
		commentLV.setAdapter(adapter);

		int listHeight = 0;
		// A load-more footer is added only for three or more reviews, and only when the list has
		// no footer yet, so a reload does not stack a second one; 45dp of height is reserved for
		// it.
		if (comments != null && comments.size() >= 3) {
			final String movieid = movie.getId();
			final String moviename = movie.getName();
			View footerView = View.inflate(activity, R.layout.listview_bottom_get_more_layout, null);
			RelativeLayout layout = (RelativeLayout) footerView.findViewById(R.id.listview_bottom_get_more_layout_rl);
			layout.setBackgroundColor(0xffe3e3e3);
			TextView footer_tv = (TextView) footerView.findViewById(R.id.listview_bottom_get_more_layout_tv);
			footer_tv.setText("获取更多数据");
			ProgressBar footer_pb = (ProgressBar) footerView.findViewById(R.id.listview_bottom_get_more_layout_pb);
			footer_pb.setVisibility(View.INVISIBLE);
			footerView.setOnClickListener(new MovieDetailsMoreReviewsListener(activity, movieid, moviename));
			if (commentLV.getFooterViewsCount() == 0) commentLV.addFooterView(footerView);
			listHeight += CommonUtils.dpToPx(45);
		}

		// Each row is built and measured without constraints so the list can get a fixed height
		// that shows every row at once.
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, commentLV);
			listItem.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			listHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = commentLV.getLayoutParams();
		// Dividers sit between rows, hence count minus one, floored at zero for an empty list;
		// e.g. three rows of 80px, a 90px footer and 2px dividers give 240 + 90 + 4 = 334px.
		params.height = listHeight + (commentLV.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
		commentLV.setLayoutParams(params);

		// With no activity item the promotion row stays empty and does nothing.
		if (movie.getActivityItems().isEmpty()) {
			return;
		}
		// Only the first activity item is used, for both the row's click listener and its label.
		ActivityItem item = movie.getActivityItems().get(0);
		LinearLayout ll_activity = (LinearLayout) activity.findViewById(R.id.activity_moive_details_layout_ll_ad);
		ll_activity.setOnClickListener(new MovieDetailsAdListener(activity,
				item));

		TextView adTV = (TextView) activity.findViewById(R.id.activity_moive_details_layout_tv_ad);
		adTV.setText(item.getName());
	}

	/**
	 * A failed load leaves the views as the layout file defines them.
	 */
	@Override
	public final void onError(Object errorMessage) {
	}
}
