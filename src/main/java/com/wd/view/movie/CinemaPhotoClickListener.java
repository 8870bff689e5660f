/*
 * Click handler that opens the cinema's photos in a picture browser dialog anchored to the tapped
 * view.
 */
package com.wd.view.movie;

import android.view.View;

import com.wd.common.util.CommonUtils;
import com.wd.common.view.picBrowser.PicBrowserDialog;

import java.util.ArrayList;

final class CinemaPhotoClickListener implements
        android.view.View.OnClickListener {

    final CinemaDetailsActivity activity;

    private final String[] photoUrls;

    CinemaPhotoClickListener(CinemaDetailsActivity a, String[] urls) {
        activity = a;

        photoUrls = urls;
    }

    public final void onClick(View v) {
        // Each raw path is resolved to a full URL in array order, so the dialog keeps that order;
        // an empty array gives an empty list.
        ArrayList<String> photoList = new ArrayList<String>();
        for (int i = 0; i < photoUrls.length; i++) {
            photoList.add(CommonUtils.resolveUrl(photoUrls[i]));
        }

        PicBrowserDialog dialog = new PicBrowserDialog(activity, v,
                photoList);

        dialog.show();
    }
}
