/*
 * Lists stored push messages newest first. onCreate reads every push_msg row through
 * PushReceiver.openStore into messageList as PushMessage objects and closes the cursor and the
 * database. It then binds MsgListAdapter and MsgItemClickListener, both given this activity, and
 * wires the back button to BackClickListener.
 */
package com.elbetro.zsgf.push;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.model.PushMessage;
import com.elbetro.zsgf.util.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：PushMsgListActivity
 * 类描述：推送消息列表，最新的在前
 */
public class PushMsgListActivity extends Activity {
	/**
	 * Filled once in onCreate, before the adapter is created. Entries are in descending _id order,
	 * which is insertion order reversed.
	 */
	List messageList = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(new SkinManager(this).getThemeResId());
		setContentView(R.layout.push_msg_list);

		SQLiteDatabase db = PushReceiver.openStore(this);
		Cursor c = db.rawQuery("SELECT title, content, time FROM push_msg ORDER BY _id DESC", null);
		while (c.moveToNext()) {
			PushMessage msg = new PushMessage();
			msg.setTitle(c.getString(0));
			msg.setContent(c.getString(1));
			msg.setTime(c.getString(2));
			messageList.add(msg);
		}
		c.close();
		db.close();

		ListView listView = (ListView) findViewById(R.id.push_msg_listview);
		listView.setAdapter(new MsgListAdapter(this));
		listView.setOnItemClickListener(new MsgItemClickListener(this));
		findViewById(R.id.push_list_back).setOnClickListener(new BackClickListener(this));
	}
}
