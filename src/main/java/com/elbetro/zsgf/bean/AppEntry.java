/*
 * Holder filled by setters for a downloadable app. getDownloadUrl returns what setUrl stored and
 * getImageUrl what setImage stored, while type and path are only written. ComMainFragment groups
 * each entry as pic_app or txt_app according to the item type.
 */
package com.elbetro.zsgf.bean;

/**
 * 应用下载入口
 */
public class AppEntry {

	private String title;
	private String type;
	private String image;
	private String url;
	private String path;
	private String size;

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

	public String getDownloadUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/** 应用的说明即其大小 */
	public String getDescription() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}
}
