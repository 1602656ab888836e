/*
 * Names a native page that ComMainFragment.forColumn turns into a class in its own package.
 */
package com.elbetro.zsgf.bean;

/**
 * 栏目中的原生页面入口（path 为页面名称）
 */
public class ActivityEntry {

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
