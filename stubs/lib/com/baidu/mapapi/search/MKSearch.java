/*
 * Stand-in for the Baidu map SDK (not the real one). There is no search server: every search is
 * answered from its inputs and from a small list of places below (the stand-in's data), through
 * the listener, on the main thread. A route runs straight from its start node to its end node (a
 * node given by name is looked up among the places); a keyword search near a point finds the
 * places whose name holds the keyword within the radius, or else names the cities that have such
 * places; an address is that of the nearest place.
 */
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MKSearch {
	/** The error code of a search that found nothing. */
	public static final int RESULT_NOT_FOUND = 100;

	// uid, name, address, province, city, district, street, lat, lng, phone, post code, type, catering
	private static final String[][] PLACES = {
		{ "p01", "\u5e02\u4e2d\u7ea7\u4eba\u6c11\u6cd5\u9662", "\u5174\u4e2d\u905388\u53f7", "\u5e7f\u4e1c\u7701", "\u4e2d\u5c71\u5e02", "\u4e1c\u533a", "\u5174\u4e2d\u9053", "22.5205", "113.3950", "0760-88880000", "528403", "0", "n" },
		{ "p02", "\u5e02\u516c\u5b89\u5c40", "\u5174\u4e2d\u905316\u53f7", "\u5e7f\u4e1c\u7701", "\u4e2d\u5c71\u5e02", "\u4e1c\u533a", "\u5174\u4e2d\u9053", "22.5150", "113.3880", "110", "528403", "0", "n" },
		{ "p03", "\u5e02\u4eba\u6c11\u533b\u9662", "\u5b59\u6587\u4e1c\u8def2\u53f7", "\u5e7f\u4e1c\u7701", "\u4e2d\u5c71\u5e02", "\u77f3\u5c90\u533a", "\u5b59\u6587\u4e1c\u8def", "22.5230", "113.3860", "120", "528400", "0", "n" },
		{ "p04", "\u5e02\u6c7d\u8f66\u603b\u7ad9", "\u5bcc\u534e\u905348\u53f7", "\u5e7f\u4e1c\u7701", "\u4e2d\u5c71\u5e02", "\u897f\u533a", "\u5bcc\u534e\u9053", "22.5120", "113.3720", "0760-88881111", "528401", "0", "n" },
		{ "p05", "\u5174\u4e2d\u9053\u94f6\u884c", "\u5174\u4e2d\u90532\u53f7", "\u5e7f\u4e1c\u7701", "\u4e2d\u5c71\u5e02", "\u4e1c\u533a", "\u5174\u4e2d\u9053", "22.5180", "113.3930", "95588", "528403", "0", "n" },
		{ "p06", "\u5bcc\u534e\u9152\u5bb6", "\u5174\u4e2d\u905310\u53f7", "\u5e7f\u4e1c\u7701", "\u4e2d\u5c71\u5e02", "\u4e1c\u533a", "\u5174\u4e2d\u9053", "22.5160", "113.3950", "0760-88882222", "528403", "0", "y" },
		{ "p07", "\u4e2d\u5c71\u706b\u8f66\u7ad9", "\u706b\u8f66\u7ad9\u8def1\u53f7", "\u5e7f\u4e1c\u7701", "\u4e2d\u5c71\u5e02", "\u4e1c\u533a", "\u706b\u8f66\u7ad9\u8def", "22.5580", "113.3580", "0760-88883333", "528400", "0", "n" },
		{ "p08", "\u5e7f\u5dde\u5357\u7ad9", "\u77f3\u58c1\u8857", "\u5e7f\u4e1c\u7701", "\u5e7f\u5dde\u5e02", "\u756a\u79ba\u533a", "\u77f3\u58c1\u8857", "22.9890", "113.2690", "020-12306", "511400", "0", "n" },
		{ "p09", "\u5e7f\u5dde\u5e02\u4e2d\u7ea7\u4eba\u6c11\u6cd5\u9662", "\u5bfa\u53f3\u65b0\u8def", "\u5e7f\u4e1c\u7701", "\u5e7f\u5dde\u5e02", "\u8d8a\u79c0\u533a", "\u5bfa\u53f3\u65b0\u8def", "23.1290", "113.2650", "020-83000000", "510000", "0", "n" }
	};

	private MKSearchListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return listener != null;
	}

	/** The stand-in's places. */
	public static List<MKPoiInfo> places() {
		List<MKPoiInfo> list = new ArrayList<MKPoiInfo>();
		for (String[] p : PLACES) {
			MKPoiInfo info = new MKPoiInfo();
			info.uid = p[0];
			info.name = p[1];
			info.address = p[2];
			info.city = p[4];
			info.pt = new GeoPoint((int) Math.round(Double.parseDouble(p[7]) * 1e6), (int) Math.round(Double.parseDouble(p[8]) * 1e6));
			info.phoneNum = p[9];
			info.postCode = p[10];
			info.ePoiType = Integer.parseInt(p[11]);
			info.hasCaterDetails = "y".equals(p[12]);
			list.add(info);
		}
		return list;
	}

	private void post(Runnable r) {
		handler.post(r);
	}

	public int poiSearchNearBy(final String key, final GeoPoint pt, final int radius) {
		if (key == null || key.length() == 0 || pt == null) {
			return -1;
		}
		final ArrayList<MKPoiInfo> near = new ArrayList<MKPoiInfo>();
		Map<String, MKCityListInfo> cities = new LinkedHashMap<String, MKCityListInfo>();
		for (MKPoiInfo p : places()) {
			if (!p.name.contains(key)) {
				continue;
			}
			if (p.pt.distanceTo(pt) <= radius) {
				near.add(p);
			} else {
				MKCityListInfo c = cities.get(p.city);
				if (c == null) {
					c = new MKCityListInfo();
					c.city = p.city;
					cities.put(p.city, c);
				}
				c.num++;
			}
		}
		final ArrayList<MKCityListInfo> cityList = near.isEmpty() ? new ArrayList<MKCityListInfo>(cities.values())
				: new ArrayList<MKCityListInfo>();
		post(new Runnable() {
			@Override
			public void run() {
				if (near.isEmpty() && cityList.isEmpty()) {
					listener.onGetPoiResult(null, 0, RESULT_NOT_FOUND);
				} else {
					listener.onGetPoiResult(new MKPoiResult(near, cityList), 0, 0);
				}
			}
		});
		return 0;
	}

	public int poiDetailSearch(String uid) {
		boolean found = false;
		for (MKPoiInfo p : places()) {
			found |= p.uid.equals(uid) && p.hasCaterDetails;
		}
		final int error = found ? 0 : RESULT_NOT_FOUND;
		post(new Runnable() {
			@Override
			public void run() {
				listener.onGetPoiDetailSearchResult(0, error);
			}
		});
		return 0;
	}

	public int reverseGeocode(final GeoPoint pt) {
		if (pt == null) {
			return -1;
		}
		String[] nearest = null;
		double best = Double.MAX_VALUE;
		for (String[] p : PLACES) {
			GeoPoint at = new GeoPoint((int) Math.round(Double.parseDouble(p[7]) * 1e6), (int) Math.round(Double.parseDouble(p[8]) * 1e6));
			double d = at.distanceTo(pt);
			if (d < best) {
				best = d;
				nearest = p;
			}
		}
		final MKAddrInfo info = new MKAddrInfo();
		info.addressComponents = new MKGeocoderAddressComponent();
		info.addressComponents.province = nearest[3];
		info.addressComponents.city = nearest[4];
		info.addressComponents.district = nearest[5];
		info.addressComponents.street = nearest[6];
		post(new Runnable() {
			@Override
			public void run() {
				listener.onGetAddrResult(info, 0);
			}
		});
		return 0;
	}

	/** A node's point: its own, or that of the place of its name (in the city, when one is given). */
	private static MKPlanNode resolve(String city, MKPlanNode node) {
		if (node == null) {
			return null;
		}
		if (node.pt != null) {
			return node;
		}
		if (node.name == null || node.name.trim().length() == 0) {
			return null;
		}
		for (MKPoiInfo p : places()) {
			if (p.name.equals(node.name.trim()) && (city == null || city.length() == 0 || city.equals(p.city))) {
				MKPlanNode found = new MKPlanNode();
				found.name = p.name;
				found.pt = p.pt;
				return found;
			}
		}
		return null;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKPlanNode from = resolve(startCity, start);
		final MKPlanNode to = resolve(endCity, end);
		post(new Runnable() {
			@Override
			public void run() {
				if (from == null || to == null) {
					listener.onGetDrivingRouteResult(null, RESULT_NOT_FOUND);
				} else {
					listener.onGetDrivingRouteResult(new MKDrivingRouteResult(from, to), 0);
				}
			}
		});
		return 0;
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKPlanNode from = resolve(startCity, start);
		final MKPlanNode to = resolve(endCity, end);
		post(new Runnable() {
			@Override
			public void run() {
				if (from == null || to == null) {
					listener.onGetWalkingRouteResult(null, RESULT_NOT_FOUND);
				} else {
					listener.onGetWalkingRouteResult(new MKWalkingRouteResult(from, to), 0);
				}
			}
		});
		return 0;
	}

	/** Transit runs within one city, which must be given. */
	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		if (city == null || city.length() == 0) {
			return -1;
		}
		final MKPlanNode from = resolve(city, start);
		final MKPlanNode to = resolve(city, end);
		post(new Runnable() {
			@Override
			public void run() {
				if (from == null || to == null) {
					listener.onGetTransitRouteResult(null, RESULT_NOT_FOUND);
				} else {
					listener.onGetTransitRouteResult(new MKTransitRouteResult(from, to), 0);
				}
			}
		});
		return 0;
	}
}
