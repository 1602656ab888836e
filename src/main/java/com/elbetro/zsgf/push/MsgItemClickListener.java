/*
 * Item click listener for the push message list that opens the content screen for the tapped
 * message and passes its title and content as extras.
 */
package com.elbetro.zsgf.push;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.model.PushMessage;

/**
 * 类名：MsgItemClickListener
 * 类描述：Push消息列表点击监听类
 */
final class MsgItemClickListener implements AdapterView.OnItemClickListener {
	final PushMsgListActivity	activity;
	
	/**
	 * 构造函数，持有成员对象
	 * @param pushMsgListActivity 推送消息列表Activity
	 */
	MsgItemClickListener(PushMsgListActivity pushMsgListActivity) {
		activity = pushMsgListActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is used directly as an index into messageList, so the list must still match
		// what the adapter showed.
		String title = ((PushMessage) activity.messageList.get(position)).getTitle();
		String content = ((PushMessage) activity.messageList.get(position)).getContent();
        Intent i = new Intent(activity, PushContentActivity.class)
        				.putExtra("msg_title", title)
        				.putExtra("msg_content", content);
        activity.startActivity(i);
        // The same animation is used for both enter and exit.
        activity.overridePendingTransition(R.anim.hold_enter, R.anim.hold_enter);
	}

}
