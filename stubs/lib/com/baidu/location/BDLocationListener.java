/*
 * Stand-in for the Baidu location SDK (not the real one): receives the positions of a
 * LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
