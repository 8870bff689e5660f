package com.wd.view.movie;

import android.view.View;

import com.wd.model.Movie;
import com.wd.model.MovieListResult;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

import java.util.List;

/**
 * 分页加载回调
 */
final class MovieListCallback implements DataCallback {

    final MovieListFragment owner;

    /**
     * The page this request asked for; it is copied into the fragment only on a non-empty result.
     */
    private final int page;

    MovieListCallback(MovieListFragment fragment, int p) {
        owner = fragment;
        page = p;
    }

    /**
	 * 回调处理
	 */
    @Override
    public final void onSuccess(Object result) {
        // Appends this page to the fragment's movie list rather than replacing it, and records the
        // page only when it brought items. A page of 20 or more items is taken to mean another
        // page may follow.
        MovieListResult r = (MovieListResult) result;

        // A null list and an empty list both take the "no more data" path below.
        List<Movie> list = r.getMovies();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Movie item = list.get(i);

                owner.movies.add(item);
            }

            // The whole accumulated list goes to the adapter, not only this page.
            owner.adapter.setMovies(owner.movies,
                    owner.listType);

            owner.page = page;

            // A full page of 20 keeps the load-more footer, and a shorter one hides it.
            if (list.size() >= 20) {
                owner.showLoadMore();
            } else {
                owner.hideLoadMore();
            }
        } else {
            // An empty result ends paging: the footer is hidden and the page number stays
            // unchanged.
            CommonUtils.showToast("没有数据了！", false);

            owner.hideLoadMore();
        }

        // The banners and the end of the pull-to-refresh run on both the empty and the non-empty
        // path.
        owner.showBanners(r.getAdvertisements());

        owner.refreshListView.onRefreshComplete();
    }



	@Override
	public void onError(Object error) {
        // On failure the list and the page number stay as they were; the footer is ready again.
        if (owner.loadMoreView != null) {
            // The footer labels are touched only when the footer view exists.
            owner.loadMoreText.setText("获取更多数据");
            owner.loadMoreProgress.setVisibility(View.INVISIBLE);
        }
        owner.refreshListView.onRefreshComplete();
	}
}
