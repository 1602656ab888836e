/*
 * Stand-in for the Baidu map SDK (not the real one): a city where a keyword was found, with the number of places.
 */
package com.baidu.mapapi.search;

public class MKCityListInfo {
	public String city;
	public int num;
}
