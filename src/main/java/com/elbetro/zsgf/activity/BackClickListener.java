/*
 * Forwards any tap on its view to RegActivity.onBackPressed, so the button acts like the system
 * back key.
 */
package com.elbetro.zsgf.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final RegActivity activity;

    BackClickListener(RegActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
