/*
 * The getters rename the stored fields: getLikeCount returns origin, getImagePath returns
 * imageUrl, getTitle returns content, getCategoryId returns keyword, getTime returns date and
 * getPageCount returns count. BitmapLoader.addImage downloads from getImagePath and hands this
 * item back to its listener together with the bitmap.
 */
package com.elbetro.zsgf.bean;

/**
 * 图片墙的一张图片。列表节点：b 编号、a 作者、o 点赞数、i 图片、l 位置、c 标题（描述）、k 所属分类编号、d 时间，count 页数
 */
public class ImageItem {

	private String id;
	private String author;
	private String origin;
	private String imageUrl;
	private String path;
	private String content;
	private String keyword;
	private String date;
	private String count;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getLikeCount() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getImagePath() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getTitle() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCategoryId() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getTime() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPageCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
