/*
 * Receives scroll position changes as the new left and top plus the previous left and top.
 */
package com.elbetro.zsgf.widget;

/**
 * 滚动视图的滚动监听器
 */
public interface OnAutoScrollListener {
	void onAutoScroll(int l, int t, int oldl, int oldt);
}
