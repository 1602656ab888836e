/*
 * Stand-in for the Baidu map SDK (not the real one): the listener of BMapManager's general
 * events (network state, key permission).
 */
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
