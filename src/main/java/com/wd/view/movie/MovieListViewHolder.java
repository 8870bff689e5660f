/*
 * Holds the views of one movie row, looked up once per inflated row, and fills them for a position
 * from the adapter's movie list. bind loads the poster through the adapter's imageLoader, sets the
 * text fields and shows tip icons by code. It also attaches the action button's listener according
 * to the adapter's mode, and those listeners reach the activity through this holder's adapter.
 */
package com.wd.view.movie;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.model.Movie;

final class MovieListViewHolder {

	/**
	 * The owning adapter, which supplies movies, mode, imageLoader and the activity used by the
	 * button listeners.
	 */
	final MovieListAdapter adapter;

	private ImageView coverImage = null;

	private TextView titleText = null;

	private TextView scoreText = null;

	private TextView starringText = null;

	private TextView timeText = null;

	private Button actionButton;

	private ImageView tipType1Image;
	private ImageView tipType2Image;
	private ImageView tipType3Image;

	public MovieListViewHolder(MovieListAdapter adapter, View itemView) {
		super();
		this.adapter = adapter;

		coverImage = (ImageView) itemView
				.findViewById(R.id.activity_main_movie_list_adapter_iv);

		titleText = (TextView) itemView
				.findViewById(R.id.activity_main_movie_list_adapter_tv_title);

		scoreText = (TextView) itemView
				.findViewById(R.id.activity_main_movie_list_adapter_tv_score);

		starringText = (TextView) itemView
				.findViewById(R.id.activity_main_movie_list_adapter_tv_staring);

		timeText = (TextView) itemView
				.findViewById(R.id.activity_main_movie_list_adapter_tv_time);
		
		tipType1Image = (ImageView) itemView.findViewById(R.id.activity_moive_details_layout_iv_tiptype1);
		tipType2Image = (ImageView) itemView.findViewById(R.id.activity_moive_details_layout_iv_tiptype2);
		tipType3Image = (ImageView) itemView.findViewById(R.id.activity_moive_details_layout_iv_tiptype3);

		actionButton = (Button) itemView
				.findViewById(R.id.activity_main_movie_list_adapter_btn);
	}

	public final void bind(int pos) {
		// pos indexes adapter.movies directly, and getCount keeps it within the list size.
		Movie movie = adapter.movies.get(pos);

		String posterUrl = CommonUtils.resolveUrl(movie.getImageUrl());
		// The image URL goes through CommonUtils.resolveUrl, and the default cover drawable is
		// passed along for display.
		adapter.imageLoader.display(posterUrl, coverImage, R.drawable.moive_cover_default, true);

		timeText.setText(movie.getTime());

		titleText.setText(movie.getName());

		scoreText.setText(movie.getScore());

		starringText.setText(movie.getStarring());

		String[] tipTypeCodes = movie.getTipTypes();
		// All three icons are hidden first because rows are recycled. Without this, icons from the
		// previous movie in this row would stay visible.
		this.tipType1Image.setVisibility(View.GONE);
		this.tipType2Image.setVisibility(View.GONE);
		this.tipType3Image.setVisibility(View.GONE);
		if(tipTypeCodes != null){
			// The codes "01", "02" and "03" each turn on one icon. Other codes are ignored, and
			// repeats change nothing. For example, {"03","01"} shows icons 1 and 3.
			for(int i = 0; i < tipTypeCodes.length; i++) {
				String tipTypeCode = tipTypeCodes[i];
				if(tipTypeCode.equals("01"))
					this.tipType1Image.setVisibility(View.VISIBLE);
				else if(tipTypeCode.equals("02"))
					this.tipType2Image.setVisibility(View.VISIBLE);
				else if(tipTypeCode.equals("03"))
					this.tipType3Image.setVisibility(View.VISIBLE);
			}	
		}else{
			this.tipType1Image.setVisibility(View.GONE);
			this.tipType2Image.setVisibility(View.GONE);
			this.tipType3Image.setVisibility(View.GONE);
		}

		// Mode 0 attaches the session list opener and leaves the button text as it is. Mode 1 sets
		// the text and attaches the collect action. Any other mode leaves the button untouched.
		if (adapter.mode == 0) {
			actionButton.setOnClickListener(new MovieSessionClickListener(this,
					movie));
		} else if (adapter.mode == 1) {
			actionButton.setText("想看");
			actionButton.setOnClickListener(new MovieCollectClickListener(this,
					movie));
		}
	}
}
