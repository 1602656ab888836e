/*
 * Both fields stay null until their setters run, and no value is checked.
 */
package com.elbetro.zsgf.bean;

/**
 * 电话簿分类（名称与号码文件名）
 */
public class CategoryItem {

	private String name;
	private String fileName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
