/*
 * ComMainFragment makes url absolute with fullUrl and uses it as the carousel source when the item
 * type is "carousel", and otherwise as one more list address.
 */
package com.elbetro.zsgf.bean;

import java.util.ArrayList;

/**
 * 列表栏目（列表地址与广告）
 */
public class MoreEntry {

	private String url;
	private ArrayList advertisements;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public ArrayList getAdvertisements() {
		return advertisements;
	}

	public void setAdvertisements(ArrayList advertisements) {
		this.advertisements = advertisements;
	}
}
