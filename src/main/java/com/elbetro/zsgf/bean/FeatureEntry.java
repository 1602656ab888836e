/*
 * Holder filled by setters for author, origin, content and path; each getter returns its value
 * unchanged, and all four are null until set.
 */
package com.elbetro.zsgf.bean;

/**
 * 专题项
 */
public class FeatureEntry {

	private String author;
	private String origin;
	private String content;
	private String path;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
