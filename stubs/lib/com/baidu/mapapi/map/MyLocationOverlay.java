/*
 * Stand-in for the Baidu map SDK (not the real one): the layer of my position; a tap on the
 * position calls dispatchTap().
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {
	private LocationData data;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	protected boolean dispatchTap() {
		return false;
	}

	@Override
	boolean tap(MapView mapView, float x, float y) {
		if (data == null) {
			return false;
		}
		GeoPoint pt = new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6));
		return near(mapView, pt, x, y) && dispatchTap();
	}
}
