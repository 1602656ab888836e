package com.elbetro.zsgf.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.elbetro.zsgf.widget.NearbyPoiOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
	static final GeoPoint ME = new GeoPoint(22517000, 113392000);
	static final GeoPoint COURT = new GeoPoint(22520500, 113395000);

	static MapActivity open(String xy) {
		MapActivity a = Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("xy", xy)).setup().get();
		ShadowLooper.idleMainLooper();
		return a;
	}

	static void tap(MapActivity a, int x, int y) {
		a.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		a.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void tap(MapActivity a, GeoPoint pt) {
		Point p = a.mapView.toPixels(pt);
		tap(a, p.x, p.y);
	}

	static MKRoute waitForRoute(MapActivity a) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper();
			for (Overlay o : a.mapView.getOverlays())
				if (o instanceof RouteOverlay)
					return ((RouteOverlay) o).getRoute();
			Thread.sleep(50);
		}
		throw new AssertionError("no route");
	}

	@Test
	public void showsMyLocationAndARouteToTheArticlePoint() throws Exception {
		MapActivity a = open("113.395,22.5205");
		assertEquals(ME, a.mapView.getMapCenter());
		assertEquals(ME, a.myPoint());
		tap(a, ME);
		assertTrue(a.popupOverlay.isShowing());
		assertEquals("\u6211\u7684\u4f4d\u7f6e", a.popupText.getText().toString());

		MKRoute route = waitForRoute(a);
		assertEquals(ME, route.getStart());
		// DrivingRouteTask reads "lng,lat" as floats
		assertEquals(COURT.getLatitudeE6(), route.getEnd().getLatitudeE6(), 10);
		assertEquals(COURT.getLongitudeE6(), route.getEnd().getLongitudeE6(), 10);
		assertEquals(ME, a.mapView.getMapCenter());
		assertEquals("\u4e2d\u5c71\u5e02", a.pendingKeyword);
	}

	@Test
	public void poiSearchAndItsTapFillTheEndPoint() throws Exception {
		MapActivity a = open(null);
		((EditText) a.findViewById(R.id.nearBy_keyword_et)).setText("\u6cd5\u9662");
		a.findViewById(R.id.nearBy_search_btn).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(a.mapView.getOverlays().get(0) instanceof NearbyPoiOverlay);
		tap(a, COURT);
		EditText end = (EditText) a.findViewById(R.id.endPoint_et);
		assertEquals("\u5e02\u4e2d\u7ea7\u4eba\u6c11\u6cd5\u9662", end.getText().toString());

		View row = a.findViewById(R.id.nearBy_startPointll1);
		assertEquals(View.GONE, row.getVisibility());
		PopupOverlay pop = a.mapView.getShownPopup();
		int[] part = pop.partBounds(2);
		tap(a, (part[0] + part[2]) / 2, (part[1] + part[3]) / 2);
		assertEquals(View.VISIBLE, row.getVisibility());
		assertFalse(pop.isShowing());

		a.findViewById(R.id.drive_btn).performClick();
		assertEquals(COURT, waitForRoute(a).getEnd());
	}
}
