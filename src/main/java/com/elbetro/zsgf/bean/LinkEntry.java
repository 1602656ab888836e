/*
 * Link filled by setters. type is only written, getAds returns the list stored by
 * setAdvertisements, and getImageUrl returns the value from setImage. ComMainFragment puts it in
 * the pic_link group when the item type is "imagelink", ignoring case, and otherwise in txt_link.
 */
package com.elbetro.zsgf.bean;

import java.util.ArrayList;

/**
 * 外部链接（图片链接或文字链接）
 */
public class LinkEntry {

	private String title;
	private String type;
	private String image;
	private String url;
	private ArrayList advertisements;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImageUrl() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public ArrayList getAds() {
		return advertisements;
	}

	public void setAdvertisements(ArrayList advertisements) {
		this.advertisements = advertisements;
	}
}
