/*
 * Stand-in for the Baidu location SDK (not the real one). There is no device position here: the
 * position is taken from the system property "zsgf.location" = "lat,lng,address" (default:
 * a point in the city centre) and reported to the registered listeners on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	public static final String PROPERTY = "zsgf.location";
	public static final String DEFAULT = "22.517,113.392,\u5e7f\u4e1c\u7701\u4e2d\u5c71\u5e02\u5174\u4e2d\u9053";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	/** Reads the setting and reports it; returns 0 when a report is on its way, 1 when not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		final BDLocation location = read();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}

	static BDLocation read() {
		String[] parts = System.getProperty(PROPERTY, DEFAULT).split(",", 3);
		double lat = Double.parseDouble(parts[0].trim());
		double lng = Double.parseDouble(parts[1].trim());
		String addr = parts.length > 2 ? parts[2] : null;
		return new BDLocation(BDLocation.TypeNetWorkLocation, lat, lng, 30f, addr);
	}
}
