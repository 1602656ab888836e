/*
 * Supplies the episode grid on the video detail screen: one cell per entry in the activity's
 * episodes array, with each cell labelled by its one-based position rather than by the entry
 * string itself.
 */
package com.elbetro.zsgf.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elbetro.zsgf.widget.MyTextView;

final class EpisodeGridAdapter extends BaseAdapter {
    final VodDetailActivity activity;

    EpisodeGridAdapter(VodDetailActivity activity) {
        this.activity = activity;
    }

    public final int getCount() {
        return activity.episodes.length;
    }

    public final Object getItem(int i) {
        return activity.episodes[i];
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh view on every call and ignores convertView, so cells are never
        // recycled.
        View itemView = View.inflate(activity, R.layout.vod_detail_gridview_item, null);
        ((MyTextView)itemView.findViewById(R.id.vod_detail_gridview_item_tv)).setText("\u7B2C" + (position + 1) + "\u96C6");
        return itemView;
    }
}
