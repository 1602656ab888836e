package com.elbetro.zsgf.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final RegActivity activity;

    BackClickListener(RegActivity regactivity) {
        activity = regactivity;
    }

    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
