/*
 * Stand-in for the Baidu map SDK (not the real one): a start or end of a route search: a point, or a place name.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {
	public String name;
	public GeoPoint pt;
}
