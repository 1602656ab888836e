/*
 * Stand-in for the Baidu map SDK (not the real one): a labelled place of the base map that was
 * tapped.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapPoi {
	public String strText;
	public GeoPoint geoPt;

	public MapPoi(String strText, GeoPoint geoPt) {
		this.strText = strText;
		this.geoPt = geoPt;
	}
}
