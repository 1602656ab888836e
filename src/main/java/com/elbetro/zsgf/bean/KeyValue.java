/*
 * Both values are plain strings; getNumber neither formats nor checks what setValue stored.
 */
package com.elbetro.zsgf.bean;

/**
 * 电话簿的一项：key 为名称，value 为号码
 */
public class KeyValue {

	private String key;
	private String value;

	public String getName() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getNumber() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
