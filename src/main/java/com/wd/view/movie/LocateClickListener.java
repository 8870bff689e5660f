/*
 * Click handler that shows a locating message, then one second later runs a task that writes the
 * last known address into the same text view.
 */
package com.wd.view.movie;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

final class LocateClickListener implements View.OnClickListener {

    final CinemaListFragment fragment;

    private final TextView locationText;

    LocateClickListener(CinemaListFragment f, TextView txt) {
        fragment = f;
        locationText = txt;
    }

    public final void onClick(View v) {
        // The message stays until the delayed task, posted to a Handler on the click's thread,
        // replaces it one second later.
        locationText.setText("定位中...");
        
        //获取地点信息
        new Handler().postDelayed(new LocateDelayedTask(this, locationText),
                1000L);
    }
}
