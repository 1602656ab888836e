/*
 * Stand-in for the Baidu map SDK (not the real one): the layer of a driving or walking route.
 */
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

/**
 * Keeps the route only to measure its spans; unlike Baidu's overlay, which draws the route, this
 * draws nothing.
 */
public class RouteOverlay extends Overlay {
	private MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	public int getLatSpanE6() {
		return span(route == null ? null : route.getPoints(), true);
	}

	public int getLonSpanE6() {
		return span(route == null ? null : route.getPoints(), false);
	}

	static int span(List<GeoPoint> points, boolean lat) {
		if (points == null || points.isEmpty()) {
			return 0;
		}
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		for (GeoPoint p : points) {
			int v = lat ? p.getLatitudeE6() : p.getLongitudeE6();
			min = Math.min(min, v);
			max = Math.max(max, v);
		}
		return max - min;
	}

	@Override
	boolean tap(MapView mapView, float x, float y) {
		return false;
	}
}
