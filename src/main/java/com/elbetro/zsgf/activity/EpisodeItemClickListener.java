package com.elbetro.zsgf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class EpisodeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final VodDetailActivity activity;

    EpisodeItemClickListener(VodDetailActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = (new Intent(activity, com.elbetro.zsgf.activity.VideoViewBuffer.class)).putExtra("URL", activity.episodes[i]);
        activity.startActivity(intent);
    }
}
