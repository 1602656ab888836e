/*
 * Receives location fixes and mirrors each one into MapActivity: latitude, longitude, radius and
 * direction go into the shared locationData, which is pushed to the location overlay before the
 * map redraws and pans to the new point. DrivingRouteTask and MyLocationPopupOverlay later read
 * the same locationData.
 */
package com.elbetro.zsgf.activity;

import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements BDLocationListener {
    final MapActivity activity;

    public MapLocationListener(MapActivity activity) {
        this.activity = activity;
    }

    public final void onReceiveLocation(BDLocation bdlocation) {
        if(bdlocation == null)
            return;
        // Network-based fixes also toast their address text; other fix types only move the map.
        if(bdlocation.getLocType() == BDLocation.TypeNetWorkLocation) {
            Toast.makeText(activity, bdlocation.getAddrStr(), Toast.LENGTH_LONG).show();
        }
        activity.locationData.latitude = bdlocation.getLatitude();
        activity.locationData.longitude = bdlocation.getLongitude();
        activity.locationData.accuracy = bdlocation.getRadius();
        activity.locationData.direction = bdlocation.getDerect();
        activity.locationOverlay.setData(activity.locationData);
        activity.mapView.refresh();
        GeoPoint geopoint = new GeoPoint((int)(activity.locationData.latitude * 1000000D), (int)(1000000D * activity.locationData.longitude));
        activity.mapController.animateTo(geopoint);
    }

    public final void onReceivePoi(BDLocation bdlocation) {}
}
