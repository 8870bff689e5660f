/*
 * Feeds a list view of cinemas, inflating each row once and caching a CinemaListViewHolder in the
 * row's tag for reuse. The holder reads this adapter's package-visible cinemas, compactMode and
 * imageLoader fields while binding, so those fields are state shared by the two classes.
 * setCinemas swaps the list and asks the view to redraw, and cancelLoad stops pending image
 * downloads.
 */
package com.wd.view.movie;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umov.android.R;
import com.wd.model.Cinema;
import com.wd.common.application.ApplicationData;
import com.wd.common.util.ImageLoader;

import java.util.List;

/*
 * 影院列表适配器
 */
public final class CinemaListAdapter extends BaseAdapter {

    /**
     * Scratch reference to the holder of the row being built or reused; getView overwrites it on
     * every call.
     */
    private CinemaListViewHolder holder;

    List<Cinema> cinemas = null;

    /**
     * When true, each bound row hides its average price and screen type.
     */
    boolean compactMode = false;

    ImageLoader imageLoader = null;

    public CinemaListAdapter(List<Cinema> lst, boolean flag) {
        this.cinemas = lst;
        this.compactMode = flag;

        this.imageLoader = new ImageLoader();
    }

    public final void cancelLoad() {
        // The loader is dropped after cancelling, so a second cancelLoad call does nothing.
        if (imageLoader != null) {
            imageLoader.cancelAll();
            imageLoader = null;
        }
    }

    public final void setCinemas(List<Cinema> lst) {
        this.cinemas = lst;

        this.notifyDataSetChanged();
    }

    /**
     *  @return 返回每一行 
     */
    public final int getCount() {
        // A null list shows as an empty list rather than failing.
        return cinemas != null ? cinemas.size() : 0;
    }

    /**
     * return 返回对应位置的数据
     */
    public final Object getItem(int position) {
        return cinemas != null ? cinemas.get(position) : null;
    }

    /**
     * return 返回行id
     */
    public final long getItemId(int position) {
        // The row id is the position itself, so ids are not stable when the list changes.
        return position;
    }

    /**
     *  @return 显示每一个适配器
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        View currentView = convertView;

        try {
            // A new row gets a fresh holder stored as its tag; a recycled row reuses the tagged
            // holder and skips the view lookups.
            if (currentView == null) {
                currentView = View
                        .inflate(
                                ApplicationData.instance,
                                R.layout.activity_main_movie_cinema_list_adapter_layout,
                                null);

                holder = new CinemaListViewHolder(this, currentView);

                currentView.setTag(holder);
            } else {
                holder = (CinemaListViewHolder) currentView.getTag();
            }

            holder.bind(position);
        } catch (Exception e) {
            // A failure while binding is printed and the row is still returned, so a recycled row
            // may keep its old contents.
            e.printStackTrace();
        }

        return currentView;
    }
}
