package com.elbetro.zsgf.widget;

/**
 * Implemented by views that attach an extra click action for an item position.
 */
public interface SimpleClickTarget {
	
	/**
	 * 实现追加点击事件
	 * @param position 视图位置
	 */
	public void setOnSimpleClickListenr(int position);
}
