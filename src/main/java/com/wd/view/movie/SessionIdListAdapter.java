/*
 * Feeds the session list for one of a cinema's movies, one row per session, with a
 * SessionIdViewHolder cached in each row's tag. It also carries the activity and cinema id that
 * each row's buy listener needs, plus a sessionId field that the buy listener overwrites.
 * setSessions, called when the spinner selects another movie, swaps the list and redraws.
 */
package com.wd.view.movie;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umov.android.R;
import com.wd.model.MovieSession;
import com.wd.common.application.ApplicationData;

import java.util.List;

/**
 * 场次列表适配器
 */
public final class SessionIdListAdapter extends BaseAdapter {

    /**
     * Scratch reference that getView reassigns on each call.
     */
    private SessionIdViewHolder holder;

    List<MovieSession> sessions = null;

    /**
     * Context handed on to seat selection; rows are inflated with the application context instead.
     */
    Activity activity = null;

    /**
     * cinemaId is handed to seat selection by each row's buy button.
     */
    String cinemaId = "";

    /**
     * sessionId is overwritten with the tapped session's id before navigating.
     */
    String sessionId = "";

    public SessionIdListAdapter(Activity a, List<MovieSession> lst, String cinemaId) {
        activity = a;
        sessions = lst;
        this.cinemaId = cinemaId;
    }

    public final void setSessions(List<MovieSession> lst) {
        this.sessions = lst;

        this.notifyDataSetChanged();
    }
    /**
     * @return 返回列表行
     */
    @Override
    public final int getCount() {
        // A null list gives an empty list view.
        return sessions != null ? sessions.size() : 0;
    }

    /**
     *位置获取适配
     */
    @Override
    public final Object getItem(int position) {
        return sessions != null ? sessions.get(position) : null;
    }

    /**
     *获取适配
     */
    @Override
    public final long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View currentView = convertView;

        try {
            // A row's first use builds its holder, and recycled rows reuse the tagged one.
            if (currentView == null) {
                currentView = View.inflate(ApplicationData.instance,
                        R.layout.activity_sessionid_list_adapter_layout, null);

                holder = new SessionIdViewHolder(this, currentView);

                currentView.setTag(holder);
            } else {
                holder = (SessionIdViewHolder) currentView.getTag();
            }

            holder.bind(position);
        } catch (Exception e) {
            // Binding errors are printed and the row is still returned.
            e.printStackTrace();
        }

        return currentView;
    }
}
