/*
 * Stand-in for the Baidu map SDK (not the real one): the parts of an address.
 */
package com.baidu.mapapi.search;

public class MKGeocoderAddressComponent {
	public String province;
	public String city;
	public String district;
	public String street;
}
