/*
 * Stand-in for the Baidu map SDK (not the real one): a point in micro-degrees.
 */
package com.baidu.platform.comapi.basestruct;

public class GeoPoint {
	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}

	/** Distance in metres (equirectangular approximation, enough for a city). */
	public double distanceTo(GeoPoint other) {
		double lat = Math.toRadians((latitudeE6 + other.latitudeE6) / 2e6);
		double dx = Math.toRadians((other.longitudeE6 - longitudeE6) / 1e6) * Math.cos(lat);
		double dy = Math.toRadians((other.latitudeE6 - latitudeE6) / 1e6);
		return 6371000d * Math.sqrt(dx * dx + dy * dy);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof GeoPoint && ((GeoPoint) o).latitudeE6 == latitudeE6
				&& ((GeoPoint) o).longitudeE6 == longitudeE6;
	}

	@Override
	public int hashCode() {
		return latitudeE6 * 31 + longitudeE6;
	}

	@Override
	public String toString() {
		return "GeoPoint: Latitude: " + latitudeE6 + ", Longitude: " + longitudeE6;
	}
}
