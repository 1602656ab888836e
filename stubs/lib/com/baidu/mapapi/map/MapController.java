/*
 * Stand-in for the Baidu map SDK (not the real one): moves and zooms a MapView (no animation).
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.setCenter(point);
	}

	public void animateTo(GeoPoint point) {
		mapView.setCenter(point);
		mapView.animationFinished();
	}

	public float setZoom(float zoom) {
		return mapView.setZoom(zoom);
	}

	/** Zooms so that a span of latitude and longitude (micro-degrees) fits in the view. */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		int size = Math.min(mapView.getWidth(), mapView.getHeight());
		if (size <= 0) {
			size = MapView.DEFAULT_SIZE;
		}
		double span = Math.max(Math.max(latSpanE6, lonSpanE6), 1) / 1e6;
		mapView.setZoom((float) Math.floor(Math.log(360d * size / (256d * span)) / Math.log(2)));
	}
}
