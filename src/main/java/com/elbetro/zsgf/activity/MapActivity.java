/*
 * Map screen that shows the user's position, searches nearby places and plans routes from that
 * position. onCreate builds the map view, a location overlay, a popup overlay and one MKSearch
 * whose results go to MapSearchListener, and it starts a location client that reports to
 * MapLocationListener. The button listeners read myPoint(), myCity, popupOverlay and searchEngine
 * from this activity, so those fields are state shared between them.
 */
package com.elbetro.zsgf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.elbetro.zsgf.util.BaseApplication;

/**
 * 地图页面：我的位置、到文章地点的路线、附近搜索、驾车/公交/步行路线
 */
public class MapActivity extends Activity {
	MapView mapView;
	MapController mapController;
	LocationData locationData;
	MyLocationPopupOverlay locationOverlay;
	TextView popupText;
	PopupOverlay popupOverlay;
	MKSearch searchEngine;
	/** 我的位置所在城市，公交路线要用 */
	String myCity;
	LocationClient locationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication app = (BaseApplication) getApplication();
		setContentView(R.layout.com_map_page);
		mapView = (MapView) findViewById(R.id.bmapView);
		mapController = mapView.getController();
		mapController.setZoom(14);
		mapView.regMapViewListener(app.mapManager, new MapViewListener(this));

		locationData = new LocationData();
		locationOverlay = new MyLocationPopupOverlay(this, mapView);
		// The overlay is given this same LocationData object that myPoint() reads.
		locationOverlay.setData(locationData);
		mapView.getOverlays().add(locationOverlay);
		mapView.refresh();
		popupText = (TextView) getLayoutInflater().inflate(R.layout.popup_view, null)
				.findViewById(R.id.marker2);
		popupOverlay = new PopupOverlay(mapView, new MapPopupClickListener(this));

		searchEngine = new MKSearch();
		// Search results of every kind arrive in MapSearchListener, not as return values of the
		// search calls.
		searchEngine.init(app.mapManager, new MapSearchListener(this));

		findViewById(R.id.map_back).setOnClickListener(new MapBackListener(this));
		findViewById(R.id.nearBy_search_btn).setOnClickListener(new MapNearbyListener(this));
		findViewById(R.id.drive_btn).setOnClickListener(new MapRouteListener(this, MapRouteListener.DRIVING));
		findViewById(R.id.transit_btn).setOnClickListener(new MapRouteListener(this, MapRouteListener.TRANSIT));
		findViewById(R.id.walk_btn).setOnClickListener(new MapRouteListener(this, MapRouteListener.WALKING));

		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new MapLocationListener(this));
		// Location updates start here and are stopped in onDestroy.
		locationClient.start();

		// When the intent has an "xy" extra, a DrivingRouteTask starts right away.
		if (getIntent().getStringExtra("xy") != null) {
			new DrivingRouteTask(this).execute(new Object[0]);
		}
	}

	/** 我的位置 */
	final GeoPoint myPoint() {
		// Converts degrees to the integer microdegrees that GeoPoint takes: a latitude of 22.5
		// becomes 22500000. The cast truncates any further decimals.
		return new GeoPoint((int) (locationData.latitude * 1000000D), (int) (locationData.longitude * 1000000D));
	}

	/**
	 * 路线搜索前：收起弹出框，查询我的位置的地址（其城市供公交路线使用）
	 */
	void prepareRouteSearch() {
		popupOverlay.hidePop();
		// The address comes back later through the search listener, so the click that calls this
		// cannot use the city itself.
		searchEngine.reverseGeocode(myPoint());
	}

	@Override
	protected void onPause() {
		// The map view is paused and resumed together with the activity.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Location updates are stopped before the map view is destroyed.
		locationClient.stop();
		mapView.destroy();
		super.onDestroy();
	}
}
