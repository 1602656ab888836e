/*
 * Stand-in for the Baidu map SDK (not the real one): the answer of a (reverse) geocode search.
 */
package com.baidu.mapapi.search;

public class MKAddrInfo {
	public MKGeocoderAddressComponent addressComponents;
}
