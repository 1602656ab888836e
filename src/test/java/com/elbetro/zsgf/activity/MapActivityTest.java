/*
 * Drives the map screen opened from an article's map button and checks three things: it centres on
 * ME, tapping that point shows a popup, and it draws a route to the article's point. A keyword
 * search, a tap on a result and the drive button must then give a route to that result. open()
 * builds the article screen through WebViewAcivityTest and starts MapActivity from the intent its
 * map button started. tap() converts geo points with the map view's own projection. waitForRoute()
 * polls the overlays and checks the route's spans against ME.
 */
package com.elbetro.zsgf.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.elbetro.zsgf.server.StubServer;
import com.elbetro.zsgf.widget.NearbyPoiOverlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
	/**
	 * Coordinates are latitude and longitude in millionths of a degree; ME must equal both the map
	 * centre and myPoint(), so it is the start of every route checked here.
	 */
	static final GeoPoint ME = new GeoPoint(22517000, 113392000);
	static final GeoPoint COURT = new GeoPoint(22520500, 113395000);
	static final GeoPoint ARTICLE = new GeoPoint(34560000, 110090000);

	@Before
	public void setUp() {
		// Started before each test so the article, location, route and search requests made by
		// these screens get answers.
		StubServer.start();
	}

	/** The map of the article 诉讼服务中心启用 (located at 110.09,34.56), from its map button. */
	static MapActivity open() throws Exception {
		WebViewAcivity article = WebViewAcivityTest.openRow();
		article.findViewById(R.id.web_map_btn).performClick();
		MapActivity a = Robolectric.buildActivity(MapActivity.class, shadowOf(article).getNextStartedActivity()).setup().get();
		// Runs the tasks posted during setup, so the centre and myPoint() are already set when
		// open() returns.
		ShadowLooper.idleMainLooper();
		return a;
	}

	static void tap(MapActivity a, int x, int y) {
		// A down followed by an up at the same pixel, both stamped at time 0, is what the map view
		// receives as one tap.
		a.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		a.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void tap(MapActivity a, GeoPoint pt) {
		Point p = a.mapView.toPixels(pt);
		tap(a, p.x, p.y);
	}

	/** Waits for the route layer; its spans are those of the route from my location. */
	static RouteOverlay waitForRoute(MapActivity a, GeoPoint end) throws InterruptedException {
		// Up to 100 passes 50 ms apart, about five seconds, because the route is built in the
		// background; each pass first drains the main looper so posted results reach the overlays.
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper();
			// The first RouteOverlay ends the wait; for ARTICLE the expected latitude span is
			// 34560000 - 22517000 = 12043000, with a tolerance of 10 for float rounding.
			for (Overlay o : a.mapView.getOverlays())
				if (o instanceof RouteOverlay) {
					// DrivingRouteTask reads "lng,lat" as floats
					assertEquals(Math.abs(end.getLatitudeE6() - ME.getLatitudeE6()), ((RouteOverlay) o).getLatSpanE6(), 10);
					assertEquals(Math.abs(end.getLongitudeE6() - ME.getLongitudeE6()), ((RouteOverlay) o).getLonSpanE6(), 10);
					// The map must also be recentred on ME after the route is drawn.
					assertEquals(ME, a.mapView.getMapCenter());
					return (RouteOverlay) o;
				}
			Thread.sleep(50);
		}
		throw new AssertionError("no route");
	}

	@Test
	public void showsMyLocationAndARouteToTheArticlePoint() throws Exception {
		MapActivity a = open();
		assertEquals(ME, a.mapView.getMapCenter());
		assertEquals(ME, a.myPoint());
		tap(a, ME);
		assertTrue(a.popupOverlay.isShowing());
		assertEquals("\u6211\u7684\u4f4d\u7f6e", a.popupText.getText().toString());

		waitForRoute(a, ARTICLE);
		assertEquals("\u4e2d\u5c71\u5e02", a.myCity);
	}

	@Test
	public void poiSearchAndItsTapFillTheEndPoint() throws Exception {
		MapActivity a = open();
		waitForRoute(a, ARTICLE);
		((EditText) a.findViewById(R.id.nearBy_keyword_et)).setText("\u6cd5\u9662");
		a.findViewById(R.id.nearBy_search_btn).performClick();
		ShadowLooper.idleMainLooper();
		// The search results must be placed at the front of the overlay list.
		assertTrue(a.mapView.getOverlays().get(0) instanceof NearbyPoiOverlay);
		// Tapping the result at COURT must copy its name into the end-point field.
		tap(a, COURT);
		EditText end = (EditText) a.findViewById(R.id.endPoint_et);
		assertEquals("\u5e02\u4e2d\u7ea7\u4eba\u6c11\u6cd5\u9662", end.getText().toString());

		View row = a.findViewById(R.id.nearBy_startPointll1);
		assertEquals(View.GONE, row.getVisibility());
		PopupOverlay pop = a.mapView.getShownPopup();
		// The four values are used as left, top, right, bottom of the popup's third part; bounds
		// {10, 20, 50, 60} give a tap at (30, 40), which must reveal the start-point row and close
		// the popup.
		int[] part = pop.partBounds(2);
		tap(a, (part[0] + part[2]) / 2, (part[1] + part[3]) / 2);
		assertEquals(View.VISIBLE, row.getVisibility());
		assertFalse(pop.isShowing());

		// The drive button routes to the end point filled by the tap, so the spans are now checked
		// against COURT.
		a.findViewById(R.id.drive_btn).performClick();
		waitForRoute(a, COURT);
	}
}
