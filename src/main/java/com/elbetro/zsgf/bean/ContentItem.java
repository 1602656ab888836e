/*
 * Article record filled by setters. Several getters expose fields under other names:
 * getDescription returns summary, getImageUrl returns picture and getVideoUrl returns video.
 * ColumnLoadTask turns relative url and picture values into absolute ones with
 * ComMainFragment.fullUrl before building carousel pages.
 */
package com.elbetro.zsgf.bean;

import java.util.ArrayList;

/**
 * 文章（新闻列表的一行）
 */
public class ContentItem {

	private String id;
	private String url;
	private String summary;
	private String type;
	private String title;
	private String picture;
	/**
	 * date, author, origin, source, content and the advertisement list are only written; no getter
	 * in this class returns them.
	 */
	private String date;
	// 列表未给出数量时为 0
	private String count = "0";
	private String author;
	private String origin;
	private String source;
	private String video;
	private String path;
	private String content;
	private ArrayList advertisements;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/** 列表的 count 即评论数 */
	public String getCommentCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getVideoUrl() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAdvertisements(ArrayList advertisements) {
		this.advertisements = advertisements;
	}
}
