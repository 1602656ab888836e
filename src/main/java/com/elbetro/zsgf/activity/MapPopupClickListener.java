/*
 * Handles taps on the map popup by writing a verbose log entry; the tapped index is ignored and
 * nothing on screen changes.
 */
package com.elbetro.zsgf.activity;

import android.util.Log;

import com.baidu.mapapi.map.PopupClickListener;

final class MapPopupClickListener implements PopupClickListener {
    final MapActivity activity;

    MapPopupClickListener(MapActivity activity) {
        this.activity = activity;
    }

    public final void onClickedPopup(int i) {
        Log.v("click", "clickapoapo");
    }
}
