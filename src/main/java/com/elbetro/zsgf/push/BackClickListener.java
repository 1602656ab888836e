/*
 * Click listener that hands a view click to the list activity's back handling, so the button acts
 * like the system back key.
 */
package com.elbetro.zsgf.push;

import android.view.View;

/**
 * 类名：BackClickListener
 * 类描述：返回按钮监听类
 */
final class BackClickListener implements View.OnClickListener {
	final PushMsgListActivity	activity;
	
	/**
	 * 构造函数，持有成员对象
	 * @param pushMsgListActivity 推送消息列表Activity
	 */
	BackClickListener(PushMsgListActivity pushMsgListActivity) {
		activity = pushMsgListActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
