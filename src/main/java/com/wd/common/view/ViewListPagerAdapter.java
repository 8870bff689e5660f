/*
 * PagerAdapter over a caller-supplied list of prebuilt views. It attaches a view to the ViewPager
 * when that page is instantiated and removes it when the page is destroyed. Each view is its own
 * page key and is compared by identity, and the state and update hooks do nothing.
 */
package com.wd.common.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public final class ViewListPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public ViewListPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(this.views.get(position));
    }

    @Override
    public final void finishUpdate(View container) {
    }

    @Override
    public final int getCount() {
        // A null list is treated as having no pages.
        return this.views != null ? this.views.size() : 0;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        try {
            // Skips adding a view that already has a parent, because addView throws for a child
            // that is already attached. Any exception is printed, and the view is still returned
            // as the key.
            if (this.views.get(position).getParent() == null) {
                ((ViewPager) container).addView(this.views.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.views.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final Parcelable saveState() {
        // Returning null means no pager state is saved.
        return null;
    }

    @Override
    public final void startUpdate(View container) {
    }
}
