/*
 * Feeds a list view of reviews, inflating each row once and caching a ReviewListViewHolder in its
 * tag for reuse. The holder reads this adapter's package-visible reviews list and image loader
 * while binding. setReviews replaces the list and redraws, and cancelLoad stops image downloads
 * and drops the loader.
 */
package com.wd.view.movie;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umov.android.R;
import com.wd.model.Review;
import com.wd.common.application.ApplicationData;
import com.wd.common.util.ImageLoader;

import java.util.List;

/**
 * 获取评论数据列表适配器
 *  */
public final class ReviewListAdapter extends BaseAdapter {

    /**
     * Scratch reference to the current row's holder; it is overwritten on each getView call.
     */
    private ReviewListViewHolder holder;

    List<Review> reviews = null;

    ImageLoader imageLoader = null;

    public ReviewListAdapter(List<Review> r) {
        this.reviews = r;

        imageLoader = new ImageLoader();
    }

    /**
     * 释放资源
     *  */
    public final void cancelLoad() {
        // The guard makes a second cancelLoad call a no-op.
        if (imageLoader != null) {
            imageLoader.cancelAll();
            imageLoader = null;
        }
    }

    /**
     * 设置列表数据
	 * @param r
     */
    public final void setReviews(List<Review> r) {
        this.reviews = r;

        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return (reviews != null ? reviews.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return (reviews != null ? reviews.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View currentView = convertView;

        try {
            // A new row gets a holder; a recycled row reuses the holder that this method stored in
            // its tag when the row was created.
            if (currentView == null) {
                currentView = View.inflate(ApplicationData.instance,
                        R.layout.activity_review_list_adapter, null);

                holder = new ReviewListViewHolder(this, currentView);

                currentView.setTag(holder);
            } else {
                holder = (ReviewListViewHolder) currentView.getTag();
            }

            holder.bind(position);
        } catch (Exception e) {
            // Failures while binding are printed and the row is returned anyway.
            e.printStackTrace();
        }

        return currentView;
    }
}
