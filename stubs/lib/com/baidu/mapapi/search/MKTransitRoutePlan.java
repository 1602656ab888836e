/*
 * Stand-in for the Baidu map SDK (not the real one): a transit plan from start to end.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

public class MKTransitRoutePlan {
	private final MKRoute route;

	MKTransitRoutePlan(MKRoute route) {
		this.route = route;
	}

	public List<GeoPoint> getPoints() {
		return route.getPoints();
	}
}
