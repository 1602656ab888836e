/*
 * Adapter that shows the list activity's messageList and reads it live on every call, so the count
 * and rows follow the list's current contents; each row shows a message's title and time.
 */
package com.elbetro.zsgf.push;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.model.PushMessage;

/**
 * 类名：MsgListAdapter
 * 类描述：推送消息列表的Adapter
 */
final class MsgListAdapter extends BaseAdapter {
	final PushMsgListActivity	activity;
	
	/**
	 * 构造函数，持有成员对象
	 * @param pushMsgListActivity 推送消息列表Activity
	 */
	MsgListAdapter(PushMsgListActivity pushMsgListActivity) {
		activity = pushMsgListActivity;
	}

	@Override
	public final int getCount() {
		return activity.messageList.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.messageList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, not message ids, so they change when the list is reordered.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused: every call inflates a fresh row.
		View v = activity.getLayoutInflater().inflate(R.layout.push_msg_list_item, null);
		TextView titTxt = (TextView)v.findViewById(R.id.push_listitem_title);
		TextView timTxt = (TextView)v.findViewById(R.id.push_listitem_time);					

	    titTxt.setText(((PushMessage) activity.messageList.get(position)).getTitle());
	    timTxt.setText(((PushMessage) activity.messageList.get(position)).getTime());
		return v;
	}	
}
