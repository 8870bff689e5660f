/*
 * Shows a fixed list of prebuilt page views in a ViewPager. Each page's key object is the view
 * itself, which isViewFromObject checks by identity.
 */
package com.wd.view.space.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewPagerAdapter extends PagerAdapter{

    private ArrayList<View> pages;

    public ViewPagerAdapter(ArrayList<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged and
        // instantiate it again.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

    }

    /**
     * Adds the page at child index 0 of the pager and returns that same view as its key.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }

    @Override
    public void finishUpdate(View container) {

    }

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
	}
}
