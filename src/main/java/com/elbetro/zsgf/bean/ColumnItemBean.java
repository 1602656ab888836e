/*
 * ComMainFragment chooses the handling by the runtime class of entry, and within that by the type
 * string, for example "imagelink" against other link types, ignoring case.
 */
package com.elbetro.zsgf.bean;

/**
 * 栏目中的一项，entry 按 type 为 MoreEntry、ColumnBlock、LinkEntry、AppEntry、ActivityEntry 或 ContentItem
 */
public class ColumnItemBean {

	private String title;
	private String type;
	private Object entry;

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

	public Object getEntry() {
		return entry;
	}

	public void setEntry(Object entry) {
		this.entry = entry;
	}
}
