/*
 * Stores incoming custom push messages in a private SQLite database. onReceive ignores every
 * action except JPushInterface.ACTION_MESSAGE_RECEIVED, stamps the message with the current
 * minute, and inserts its title, message and time into push_msg. openStore is shared with
 * PushMsgListActivity, and each caller closes the database it opens.
 */
package com.elbetro.zsgf.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.android.api.JPushInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类名：PushReceiver
 * 类描述：接收推送消息并保存其标题、内容和时间
 */
public final class PushReceiver extends BroadcastReceiver {

	/**
	 * 打开保存推送消息的数据库
	 * @param context 上下文
	 * @return 含push_msg表的数据库
	 */
	static SQLiteDatabase openStore(Context context) {
		SQLiteDatabase db = context.openOrCreateDatabase("push_msg.db", Context.MODE_PRIVATE, null);
		// IF NOT EXISTS lets this statement run on every open without failing once the table
		// exists.
		db.execSQL("CREATE TABLE IF NOT EXISTS push_msg (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " title TEXT, content TEXT, time TEXT)");
		return db;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			return;
		}
		// The time has minute precision in the default locale and time zone; seconds are dropped.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		SQLiteDatabase db = openStore(context);
		// Bound parameters keep quotes in the title or message from breaking the SQL.
		db.execSQL("INSERT INTO push_msg (title, content, time) VALUES (?, ?, ?)",
				new Object[] { intent.getStringExtra(JPushInterface.EXTRA_TITLE),
						intent.getStringExtra(JPushInterface.EXTRA_MESSAGE), time });
		db.close();
	}
}
