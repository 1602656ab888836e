/*
 * Stand-in for the Baidu map SDK (not the real one): one route: its points from start to end.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MKRoute {
	private final List<GeoPoint> points = new ArrayList<GeoPoint>();

	MKRoute(GeoPoint start, GeoPoint end) {
		points.add(start);
		points.add(end);
	}

	public List<GeoPoint> getPoints() {
		return points;
	}
}
