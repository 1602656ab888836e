/*
 * Single no-argument callback for the bottom-release event.
 */
package com.elbetro.zsgf.widget;

/**
 * 滚动到底部松开时的监听器
 */
public interface OnBottomListener {
	void onBottom();
}
