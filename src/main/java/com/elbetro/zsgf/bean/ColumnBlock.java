/*
 * Keeps the two lists exactly as set; there are setters only and no getters.
 */
package com.elbetro.zsgf.bean;

import java.util.ArrayList;

/**
 * 多栏目块（栏目与广告）
 */
public class ColumnBlock {

	private ArrayList columns;
	private ArrayList advertisements;

	public void setColumns(ArrayList columns) {
		this.columns = columns;
	}

	public void setAdvertisements(ArrayList advertisements) {
		this.advertisements = advertisements;
	}
}
