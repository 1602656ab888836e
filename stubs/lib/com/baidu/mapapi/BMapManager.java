/*
 * Stand-in for the Baidu map SDK (not the real one): the engine manager. There is no key server
 * here, so a key is accepted when it is given; nothing is rendered.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		return key != null && key.length() > 0;
	}
}
