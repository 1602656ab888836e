/*
 * Handles the comment send button. It checks the stored login in the "zshyaccount" preferences,
 * then the typed text, and only then starts CommentSubmitTask with nine strings in the same order
 * as postComment's parameters. Either failed check shows a toast and sends nothing.
 */
package com.elbetro.zsgf.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/* ************************************************************
 * 功能描述： 发表评论：先登录，内容不能为空
 * ************************************************************ */
final class CommentSendListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentSendListener(CommentActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View view) {
		SharedPreferences preferences = activity.getSharedPreferences("zshyaccount", Context.MODE_PRIVATE);
		String name = preferences.getString("cur_name", "");
		String serverBack = preferences.getString("server_back", "");
		// All three must hold: is_login is true, and cur_name and server_back are non-empty.
		// Otherwise the login page opens with from=comment.
		if (!preferences.getBoolean("is_login", false) || name.equals("") || serverBack.equals("")) {
			Toast.makeText(activity, "请先登录账户再发表评论！", Toast.LENGTH_LONG).show();
			activity.startActivity(new Intent(activity, LoginActivity.class)
					.putExtra("from", "comment"));
			activity.overridePendingTransition(R.anim.hold_enter, R.anim.fade_out);
			return;
		}
		// The text is trimmed, so input made only of spaces counts as empty.
		String comment = activity.commentInput.getText().toString().trim();
		if (comment.equals("")) {
			Toast.makeText(activity, "评论内容不能为空！", Toast.LENGTH_LONG).show();
			return;
		}
		// Local time to the second, on a 24-hour clock.
		String postTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
		// A null title, deviceId or subscriberId becomes an empty string, so every array slot
		// holds a String; the last slot is the saved cur_passwd.
		new CommentSubmitTask(activity).execute(new String[] { activity.commentUrl, name,
				activity.title == null ? "" : activity.title, comment, postTime,
				activity.deviceId == null ? "" : activity.deviceId,
				activity.subscriberId == null ? "" : activity.subscriberId, serverBack,
				preferences.getString("cur_passwd", "") });
	}
}
