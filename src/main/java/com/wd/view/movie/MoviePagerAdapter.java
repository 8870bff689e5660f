/*
 * Supplies the movie channel's view pager with a fixed list of fragments, one page per fragment,
 * in list order.
 */
package com.wd.view.movie;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/*
 * 电影频道界面适配器 
 */
public final class MoviePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public MoviePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentlist) {
        super(fm);
        this.fragments = fragmentlist;
    }

    @Override
    public final int getCount() {
        // A null list means the pager has no pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public final Fragment getItem(int position) {
        // Returns the stored fragment instance itself rather than creating a new one.
        return fragments != null ? fragments.get(position) : null;
    }
}
