/*
 * Caches the six views of one cinema row and fills them from the adapter's cinema at a given
 * position. It is created once per inflated row and reused for each later bind, so every bind
 * overwrites all of the displayed fields. The cover image goes through the adapter's shared image
 * loader, with a default drawable.
 */
package com.wd.view.movie;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.Cinema;
import com.wd.common.util.CommonUtils;

/**
 * 列表控件管理
 */
final class CinemaListViewHolder {
    final CinemaListAdapter adapter;

    private ImageView coverImage = null;

    private TextView nameText = null;

    private TextView distanceText = null;

    private TextView addressText = null;

    private TextView avgPriceText = null;

    private TextView screenTypeText = null;

    public CinemaListViewHolder(CinemaListAdapter adt, View view) {
        adapter = adt;

        coverImage = null;
        nameText = null;
        distanceText = null;
        addressText = null;
        avgPriceText = null;
        screenTypeText = null;

        // Ids come from the cinema row layout that the adapter inflates; a missing id leaves its
        // field null, and bind then fails inside the adapter's catch.
        coverImage = (ImageView) view
                .findViewById(R.id.activity_main_movie_cinema_list_adapter_iv);
        nameText = (TextView) view
                .findViewById(R.id.activity_main_movie_cinema_list_adapter_tv_name);
        distanceText = (TextView) view
                .findViewById(R.id.activity_main_movie_cinema_list_adapter_tv_distance);
        addressText = (TextView) view
                .findViewById(R.id.activity_main_movie_cinema_list_adapter_tv_address);
        avgPriceText = (TextView) view
                .findViewById(R.id.activity_main_movie_cinema_list_adapter_tv_avgprice);
        screenTypeText = (TextView) view
                .findViewById(R.id.activity_main_movie_cinema_list_adapter_tv_screentype);
    }

    /**
     * 信息绑定
     *
     */
    public final void bind(int position) {
        // The position comes from the adapter's getView and must lie within the adapter's current
        // list.
        Cinema cinema = adapter.cinemas.get(position);

        // cover photo  
        String url = CommonUtils.resolveUrl(cinema.getImgUrl());

        //刷新图片
        adapter.imageLoader.display(url, coverImage,
                R.drawable.moive_cover_default, true);

        // distance
        distanceText.setText(cinema.getDistance());

        // name
        nameText.setText(cinema.getName());

        // address
        addressText.setText(cinema.getAddress());

        // avg price
        avgPriceText.setText(cinema.getAvgPrice());

        // screen type
        screenTypeText.setText(cinema.getScreenType());

        // These two views are filled first and then hidden; nothing in bind makes them visible
        // again, so the mode should stay fixed for one adapter.
        if (adapter.compactMode) {
            avgPriceText.setVisibility(View.GONE);

            screenTypeText.setVisibility(View.GONE);
        }
    }
}
