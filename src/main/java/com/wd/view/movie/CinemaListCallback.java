/*
 * Handles the result of loading one page of cinemas for the cinema list fragment. On success the
 * new cinemas are appended to the fragment's shared list, the adapter is refreshed, the fragment's
 * page number advances to this callback's page, and the footer is shown or removed depending on
 * whether a full page came back. Adverts are shown only on success, while the pull-to-refresh is
 * ended on both success and error.
 */
package com.wd.view.movie;

import android.view.View;

import com.wd.model.Cinema;
import com.wd.model.CinemaListResult;
import com.wd.common.util.CommonUtils;
import com.wd.net.DataCallback;

import java.util.List;

/**
 *影院列表回调 
 */
final class CinemaListCallback implements DataCallback {

    final CinemaListFragment fragment;

    /**
     * Page number this request asked for; it is stored on the fragment only when rows arrive.
     */
    private final int page;

    CinemaListCallback(CinemaListFragment f, int p) {
        fragment = f;
        page = p;
    }

    /**
     * 处理影院列表数据
     */
    @Override
    public final void onSuccess(Object result) {
        // The cast expects a CinemaListResult; any other type throws ClassCastException here.
        CinemaListResult r = (CinemaListResult) result;

        List<Cinema> list = r.getCinemas();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Cinema cinema = list.get(i);

                fragment.cinemas.add(cinema);
            }

            fragment.adapter
                    .setCinemas(fragment.cinemas);

            fragment.pageNum = page;

            // Twenty rows count as a full page: exactly 20 keeps the load-more footer, while 19
            // removes it since no later page is expected.
            if (list.size() >= 20) {
                CinemaListFragment.showFooter(fragment);
            } else {
                CinemaListFragment.removeFooter(fragment);
            }
        } else {
            // A null or empty page leaves the fragment's page number unchanged.
            CommonUtils.showToast("没有数据了！", false);

            CinemaListFragment.removeFooter(fragment);
        }

        //更新
        CinemaListFragment.showAdvertisements(fragment, r.getAdvertisements());

        fragment.refreshList.onRefreshComplete();
    }

	@Override
	public void onError(Object error) {
        // On failure the data and the page stay unchanged; the footer is ready again.
        if (fragment.footerView != null) {
            fragment.footerText.setText("获取更多数据");
            fragment.footerProgress.setVisibility(View.INVISIBLE);
        }
        fragment.refreshList.onRefreshComplete();
	}
}
