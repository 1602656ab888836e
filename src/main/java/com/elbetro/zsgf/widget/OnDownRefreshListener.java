/*
 * Single no-argument callback that triggers the pull-down refresh.
 */
package com.elbetro.zsgf.widget;

/**
 * 下拉刷新监听器：下拉超过头部松开时调用
 */
public interface OnDownRefreshListener {
	void onDownRefresh();
}
