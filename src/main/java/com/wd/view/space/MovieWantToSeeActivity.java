/*
 * Shows the movies the user wants to see in a grid, with a pull-to-refresh list above it whose
 * header drives reloading. initData sends the first MovieListRequest, then creates the empty
 * movieList and the adapter that the grid shows. onRefresh clears that list, resets pageIndex and
 * requests again. A long press on the grid goes to MovieWantToSeeLongClickListener, and
 * onRightClick turns the delete mode off again. The static footer helpers add, reset or remove a
 * "load more" footer on the list view.
 */
package com.wd.view.space;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.api.user.MovieListRequest;
import com.wd.common.view.pullrefreshview.OnRefreshListener;
import com.wd.common.view.pullrefreshview.PullToRefreshListView;
import com.wd.model.Movie;
import com.wd.view.movie.MovieDetailsActivity;
import com.wd.view.space.adapter.MovieWantToSeeAdapter;

import java.util.ArrayList;
import java.util.List;

public class MovieWantToSeeActivity extends TitleActivity implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener,OnRefreshListener {

    /**
     * 查询当前登陆账号关注电影
     */


    PullToRefreshListView pullListView = null;
    ListView movieListView = null;
    List<Movie> movieList = null;
    MovieWantToSeeAdapter movieAdapter;
    /**
     * loadMovies requests pageIndex + 1 and also hands that page number to the load callback.
     */
    int pageIndex = 0;
    View footerView;
    TextView footerText;
    ProgressBar footerProgress;
    private GridView movieGrid;
    private boolean showDelete =  false;

    // Adds the "load more" footer when the list has none, otherwise resets it
    static void showLoadMoreFooter(MovieWantToSeeActivity activity) {
        // A footer count of 0 means none has been added yet. Later calls only reset the text and
        // hide the spinner, so the footer is not added twice.
        if (activity.movieListView.getFooterViewsCount() == 0) {
            activity.footerView = View.inflate(activity, R.layout.listview_bottom_get_more_layout, null);
            ((RelativeLayout) activity.footerView.findViewById(R.id.listview_bottom_get_more_layout_rl))
                    .setBackgroundColor(0xffe3e3e3);
            activity.footerText = (TextView) activity.footerView.findViewById(R.id.listview_bottom_get_more_layout_tv);
            activity.footerText.setText("获取更多数据");
            activity.footerProgress = (ProgressBar) activity.footerView.findViewById(R.id.listview_bottom_get_more_layout_pb);
            activity.footerProgress.setVisibility(View.INVISIBLE);
            // Tapping the footer goes to MovieWantToSeeRetryClickListener, which is given this
            // activity.
            activity.footerView.setOnClickListener(new MovieWantToSeeRetryClickListener(activity));
            activity.movieListView.addFooterView(activity.footerView);
        } else {
            activity.footerText.setText("获取更多数据");
            activity.footerProgress.setVisibility(View.INVISIBLE);
        }
    }

    static void removeLoadMoreFooter(MovieWantToSeeActivity activity) {
        // footerView stays null until the first showLoadMoreFooter, so an earlier call does
        // nothing. After a removal the field still holds the old view, but the next
        // showLoadMoreFooter sees zero footers and inflates a new one.
        if (activity.footerView != null) {
            activity.movieListView.removeFooterView(activity.footerView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.my_movie_list);
        setTitleText("想看的电影");

        showBackButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public final void initView() {

        movieGrid = (GridView)findViewById(R.id.gridview_movie);
        pullListView = (PullToRefreshListView) findViewById(R.id.review_listview);
        pullListView.setOnRefreshListener(this);
        pullListView.enablePullRefresh();
        pullListView.setBackgroundColor(getResources().getColor(R.color.color_e6e9e8));
        pullListView.getHeaderLayout().hideTimeLabel();
        pullListView.getHeaderLayout().setTextColor(0xb2000000);
        pullListView.getHeaderLayout().reset();
        // The footer helpers and the scroll listener act on the ListView inside the pull wrapper,
        // while the items themselves are shown in the grid.
        movieListView = pullListView.getRefreshableView();
        movieGrid.setOnItemClickListener(this);

        movieListView.setOnScrollListener(this);
        movieListView.setDivider(null);
    }

    final void loadMovies() {
        int page = pageIndex + 1;
        // With pageIndex 0, page is 1, and both the request and its callback get 1.
        new MovieListRequest(this, page, new MovieWantToSeeLoadCallback(this, page));
    }

    @Override
    public final void initData() {
        loadMovies();
        // The pull header is shown as loading while the first request is outstanding.
        pullListView.setRefreshing();
        movieList = new ArrayList<Movie>();

        movieAdapter = new MovieWantToSeeAdapter(this,movieList);

        movieGrid.setAdapter(movieAdapter);
        if (movieAdapter != null) {
            // The delete-mode flag is copied from the new adapter and written back to it, so the
            // grid starts in the adapter's own mode.
            showDelete = movieAdapter.isShowDelete();
        }
        movieAdapter.setShowDelete(showDelete);
        movieGrid.setOnItemLongClickListener(new MovieWantToSeeLongClickListener(this));
    }

    @Override
    public final void onLeftClick() {
        finish();
    }

    @Override
    public final void onRefresh() {
        movieList.clear();
        // The grid is told at once: an empty page (the last movie deleted) tells it nothing later.
        movieAdapter.notifyDataSetChanged();
        // pageIndex returns to 0, so loadMovies asks for page 1 again.
        pageIndex = 0;
        loadMovies();

        // The header closes right after the request is issued, not when its result arrives.
        pullListView.onRefreshComplete();
    }

    @Override
    public final void onRightClick() {
        //控制长按编辑操作
        movieAdapter.setShowDelete(false);
        movieAdapter.notifyDataSetChanged();
        // The right title text is cleared along with delete mode.
        setRightText("");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // movieAdapter is created only in initData, so it can still be null when the screen is
        // destroyed.
        if (movieAdapter != null) {
            movieAdapter.destroy();
        }
    }

    /**
     * 单击
     *
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The grid has no header views, so the position indexes movieList directly.
        String movieId =movieList.get(position).getId();
        Intent intent = new Intent(MovieWantToSeeActivity.this, MovieDetailsActivity.class);
        Bundle data = new Bundle();
        data.putString("movieId", movieId);
        Log.e("wd", "想查看的电影详情：" + movieId);
        intent.putExtras(data);
        startActivity(intent);
    }

}
