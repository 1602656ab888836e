/*
 * Stand-in for the Baidu map SDK (not the real one): the engine manager. There is no key server
 * here: the engine starts, and the key check, as from a licence server that can't be reached,
 * always refuses (permission error 300); nothing is rendered.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		listener.onGetPermissionState(300);
		return true;
	}
}
