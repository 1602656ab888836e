/*
 * Location layer for MapActivity whose tap shows a popup at the user's position. dispatchTap
 * styles the activity's popupText view, renders it to a bitmap and hands that to popupOverlay at
 * the current locationData point, so the popup follows the latest fix MapLocationListener stored.
 */
package com.elbetro.zsgf.activity;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.elbetro.zsgf.util.AppHelper;

/**
 * 实现自己的位置图层
 *
 */
public final class MyLocationPopupOverlay extends MyLocationOverlay {
    final MapActivity activity;

    public MyLocationPopupOverlay(MapActivity mapactivity, MapView mapview) {
        super(mapview);
        activity = mapactivity;
    }

    protected final boolean dispatchTap() {
        activity.popupText.setBackgroundResource(R.drawable.popup);
        activity.popupText.setText("\u6211\u7684\u4F4D\u7F6E");
        Bitmap bitmap = AppHelper.captureView(activity.popupText);
        GeoPoint geopoint = new GeoPoint((int)(activity.locationData.latitude * 1000000D), (int)(activity.locationData.longitude * 1000000D));
        activity.popupOverlay.showPopup(bitmap, geopoint, 8);
        // Returning true marks the tap as handled.
        return true;
    }
}
