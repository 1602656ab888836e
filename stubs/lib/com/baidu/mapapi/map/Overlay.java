/*
 * Stand-in for the Baidu map SDK (not the real one): the base type of the layers of a MapView.
 * Nothing is drawn; a layer only answers taps at screen positions.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public abstract class Overlay {
	/** How near (in pixels) a tap must land to a point to hit it. */
	static final int HIT_RADIUS = 24;

	/** Handles a tap at (x, y) on the view; true when this layer took it. */
	abstract boolean tap(MapView mapView, float x, float y);

	static boolean near(MapView mapView, GeoPoint pt, float x, float y) {
		if (pt == null) {
			return false;
		}
		Point p = mapView.toPixels(pt);
		return Math.hypot(p.x - x, p.y - y) <= HIT_RADIUS;
	}
}
