/*
 * Stand-in for the Baidu map SDK (not the real one): the layer of a transit plan.
 */
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKTransitRoutePlan;

public class TransitOverlay extends Overlay {
	private MKTransitRoutePlan plan;

	public TransitOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKTransitRoutePlan plan) {
		this.plan = plan;
	}

	public int getLatSpanE6() {
		return RouteOverlay.span(plan == null ? null : plan.getPoints(), true);
	}

	public int getLonSpanE6() {
		return RouteOverlay.span(plan == null ? null : plan.getPoints(), false);
	}

	@Override
	boolean tap(MapView mapView, float x, float y) {
		return false;
	}
}
