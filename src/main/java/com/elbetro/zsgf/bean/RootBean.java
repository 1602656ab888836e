/*
 * Section filled by setters: title and the untyped column list have getters, while image and
 * background are only written.
 */
package com.elbetro.zsgf.bean;

import java.util.ArrayList;

/**
 * 页面模型中的一个板块（ColumnBean 的列表）
 */
public class RootBean {

	private String title;
	private String image;
	private String background;
	private ArrayList columns;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public ArrayList getColumns() {
		return columns;
	}

	public void setColumns(ArrayList columns) {
		this.columns = columns;
	}
}
