/*
 * Copies the address string of each non-null location fix into application.locationInfo,
 * overwriting the previous value; POI results are ignored.
 */
package com.elbetro.zsgf.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 类名：LocationEventListener
 * 类描述：定位结果监听，把当前地址保存到BaseApplication.locationInfo
 */
public final class LocationEventListener implements BDLocationListener {
	final BaseApplication application;

	LocationEventListener(BaseApplication application) {
		this.application = application;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		// A null fix leaves the last known address in place.
		if (location != null) {
			application.locationInfo = location.getAddrStr();
		}
	}

	@Override
	public final void onReceivePoi(BDLocation location) {
	}
}
