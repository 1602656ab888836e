/*
 * Stand-in for the Baidu map SDK (not the real one): the layer of search results; a tap on a
 * result calls onTap(index).
 */
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

public class PoiOverlay extends Overlay {
	private final ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	public PoiOverlay(Activity activity, MapView mapView) {
	}

	public void setData(ArrayList<MKPoiInfo> data) {
		pois.clear();
		if (data != null) {
			pois.addAll(data);
		}
	}

	public MKPoiInfo getPoi(int index) {
		return pois.get(index);
	}

	protected boolean onTap(int index) {
		return false;
	}

	@Override
	boolean tap(MapView mapView, float x, float y) {
		for (int i = pois.size() - 1; i >= 0; i--) {
			if (near(mapView, pois.get(i).pt, x, y)) {
				onTap(i);
				return true;
			}
		}
		return false;
	}
}
