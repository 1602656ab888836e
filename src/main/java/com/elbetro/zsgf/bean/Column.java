/*
 * Only written here: title and url have setters but no getters.
 */
package com.elbetro.zsgf.bean;

/**
 * 多栏目块中的一个栏目
 */
public class Column {

	private String title;
	private String url;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
