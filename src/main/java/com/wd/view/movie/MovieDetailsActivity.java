/*
 * Shows one movie's details: initData reads the movie id from the intent extras and starts a
 * MovieDetailTask whose MovieDetailsLoadCallback fills the views and wires the buttons. The
 * activity also holds state its helpers share: the image loader the callback creates, and the line
 * counts and expanded flag that DetailsPreDrawListener and ExpandClickListener use to collapse and
 * expand the details text. onResume reloads the movie when the isFlushData preference is set,
 * clearing it first.
 */
package com.wd.view.movie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.umov.android.R;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.ImageLoader;
import com.wd.common.view.BaseActivity;
import com.wd.net.request2.MovieDetailTask;
import com.wd.view.ActivityNavigator;

/**
 * 显示所选电影的详情– 电影的评分以及上映日期 </br>
 * 用户点击电影详情中的模块，即可查看更多内容 </br>
 * 提供Share功能，将您所喜爱的电影推荐给您的好友，让他们一同来分享电影好景致
 */
public class MovieDetailsActivity extends BaseActivity {
    /**
     * Created by the load callback on each load; cancelled and dropped in onDestroy so its pending
     * image work ends with the screen.
     */
    ImageLoader imageLoader;
    private String movieId;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_movie_details_layout;
    }

    @Override
    protected final void initView() {
        ((LinearLayout) findViewById(R.id.activity_movie_details_ib_back))
                .setOnClickListener(new MovieDetailsBackListener(this));
    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // The id is kept in a field so onResume can reload without going back to the intent.
            movieId = bundle.getString("movieId");
            loadMovie(movieId);
        }
    }

    private void loadMovie(String movieId) {
        new MovieDetailTask(this, movieId, new MovieDetailsLoadCallback(this));
    }

    /**
     * The "movieId" and "moviename" keys are the ones ReviewListActivity.initData reads.
     */
    void startReviewList(String id, String movieName) {
        Intent intent = new Intent(this, ReviewListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("movieId", id);
        bundle.putString("moviename", movieName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * ReviewSendActivity reads only "movieId" from this bundle.
     */
    void startReviewSend(String id) {
        Intent intent = new Intent(this, ReviewSendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("movieId", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    void openActivityItem(String url) {
        ActivityNavigator.startBrowserActivity(this, url);
    }

    @Override
    public void onClick(View v) {
        // no-op
    }

    @Override
    protected void onDestroy() {
        if (imageLoader != null) {
            imageLoader.cancelAll();
            imageLoader = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isFlushData = AppPrefs.getBoolean("isFlushData");
        if (isFlushData) {
            // The flag is reset before reloading, so one set flag causes exactly one reload here.
            AppPrefs.putBoolean("isFlushData", false);
            loadMovie(movieId);
        }
    }

    // 详情文本的完整行数，首次绘制前为 -1
    int fullLineCount = -1;
    /**
     * Number of lines shown while collapsed; both the pre-draw and expand listeners apply it.
     */
    int collapsedLineCount = 2;
    /**
     * Starts false to match the collapsed state the pre-draw listener sets on the first draw.
     */
    boolean expanded = false;
}
