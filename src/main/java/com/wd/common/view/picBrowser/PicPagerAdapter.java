/*
 * Pager adapter that builds a new ZoomImageView for every page. The view shows a default
 * background until ImageLoader displays the image at that page's path, and is torn down when the
 * pager drops the page. Every page view gets the same tap listener and is its own key.
 */
package com.wd.common.view.picBrowser;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.wd.common.util.CommonUtils;
import com.wd.common.util.ImageLoader;

import java.util.List;

public final class PicPagerAdapter extends PagerAdapter {

    private List<String> paths;
    private Context context;
    private ImageLoader imageLoader;
    private TapListener tapListener;

    public PicPagerAdapter(Context context, List<String> paths, TapListener tapListener) {
        this.paths = paths;
        this.context = context;
        this.tapListener = tapListener;
        this.imageLoader = new ImageLoader();
    }

    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged afterwards, as the
     * dialog does.
     */
    public final void setPaths(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ZoomImageView imageView = (ZoomImageView) object;
        // Pending zoom steps are also cleared, since ZoomResetRunnable's final step calls
        // updateViewport, which reads the bitmap that was just nulled.
        imageView.recycleBitmap();
        imageView.handler.removeCallbacksAndMessages(null);
        container.removeView(imageView);
    }

    @Override
    public final int getCount() {
        // A null list gives no pages.
        return this.paths != null ? this.paths.size() : 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ZoomImageView imageView = new ZoomImageView(this.context, null);
        imageView.setBitmap(CommonUtils.loadDefaultBackground());
        String path = this.paths.get(position);
        // A null or empty path keeps the default background.
        if (path != null && !"".equals(path)) {
            this.imageLoader.displayZoom(path, imageView);
        }
        imageView.setTapListener(this.tapListener);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
