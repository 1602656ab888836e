/*
 * Starts VideoViewBuffer for a tapped grid cell, passing the episodes entry at that position as
 * the "URL" extra; the position indexes the same array the grid adapter counts.
 */
package com.elbetro.zsgf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class EpisodeItemClickListener implements AdapterView.OnItemClickListener {
    final VodDetailActivity activity;

    EpisodeItemClickListener(VodDetailActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = (new Intent(activity, VideoViewBuffer.class)).putExtra("URL", activity.episodes[position]);
        activity.startActivity(intent);
    }
}
