/*
 * Holder filled by setters; getName returns the title set by setTitle, while picture and listUrl
 * have setters but no getters here.
 */
package com.elbetro.zsgf.bean;

/**
 * 图片集的一个分类
 */
public class AlbumItem {

	private String id;
	private String picture;
	private String title;
	private String listUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getName() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setListUrl(String listUrl) {
		this.listUrl = listUrl;
	}
}
