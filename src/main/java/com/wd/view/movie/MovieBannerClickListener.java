/*
 * Page callback for the movie list banner: when the banner reports a page index, the fragment
 * opens the URL of the advert at that index.
 */
package com.wd.view.movie;

import com.wd.model.Advertisement;
import com.wd.common.view.OnPageChangedListener;

import java.util.List;

final class MovieBannerClickListener implements OnPageChangedListener {

    final MovieListFragment owner;

    private final List banners;

    MovieBannerClickListener(MovieListFragment fragment, List l) {
        owner = fragment;
        banners = l;
    }

    @Override
    public final void onPageChanged(int index) {
        // The index must lie within the banners list given at construction, with banner pages in
        // that list's order.
        Advertisement ad = (Advertisement) banners.get(index);

        owner.openBanner(ad.getUrl());
    }
}
