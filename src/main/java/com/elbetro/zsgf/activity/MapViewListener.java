/*
 * Listens to map view events for MapActivity; only a tap on a map point of interest has an effect,
 * showing that point's text in a short toast, while the load, move, animation and snapshot
 * callbacks are empty.
 */
package com.elbetro.zsgf.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

/**
 * MapView 是地图主控件
 */
final class MapViewListener implements MKMapViewListener {
    final MapActivity activity;

    MapViewListener(MapActivity activity) {
        this.activity = activity;
    }

    public final void onClickMapPoi(MapPoi mappoi) {
        if(mappoi != null) {
            Toast.makeText(activity, mappoi.strText, Toast.LENGTH_SHORT).show();
        }
    }

    public final void onGetCurrentMap(Bitmap bitmap) {
    }

    public final void onMapAnimationFinish() {
    }

    public final void onMapLoadFinish() {
    }

    public final void onMapMoveFinish() {
    }
}
