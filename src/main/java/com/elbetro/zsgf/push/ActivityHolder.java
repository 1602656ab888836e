package com.elbetro.zsgf.push;

/**
 * 类名：ActivityHolder
 * 类描述：持有Activity对象的辅助类
 */
final class ActivityHolder {
	/**
	 * The content activity this holder exposes; the mode switch task reads its web view through
	 * this field.
	 */
	final PushContentActivity	activity;
	
	/**
	 * 构造函数，持有成员对象
	 * @param pushContentActivity 消息内容显示Activity
	 */
	ActivityHolder(PushContentActivity pushContentActivity) {
		activity = pushContentActivity;
	}
}
