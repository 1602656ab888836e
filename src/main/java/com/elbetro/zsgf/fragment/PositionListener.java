/*
 * Single-method callback that receives a changed int position.
 */
package com.elbetro.zsgf.fragment;

/**
 * 翻页时报告当前页的位置
 */
public interface PositionListener {
	abstract void onPositionChanged(int position);
}
