/*
 * The item list is untyped; ComMainFragment casts each element to ColumnItemBean, and forColumn
 * treats a null list as empty.
 */
package com.elbetro.zsgf.bean;

import java.util.ArrayList;

/**
 * 板块中的一个栏目（ColumnItemBean 的列表）
 */
public class ColumnBean {

	private String title;
	private ArrayList items;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList getItems() {
		return items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}
}
