/*
 * Holder filled by setters; getImageUrl returns the value stored by setImage, so the image field
 * holds an image address.
 */
package com.elbetro.zsgf.bean;

/**
 * 广告
 */
public class Advertisement {

	private String title;
	private String type;
	private String image;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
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
}
