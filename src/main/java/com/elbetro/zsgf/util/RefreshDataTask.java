/*
 * Fetches the page model in the background with XmlParser.getSections. If a non-empty list comes
 * back, it stores the list in BaseApplication.items, opens NewMainActivity with ROOTBEAN_ID 0 and
 * finishes the calling activity. Otherwise it shows a toast and the user stays on the current
 * screen.
 */
package com.elbetro.zsgf.util;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elbetro.zsgf.activity.NewMainActivity;
import com.elbetro.zsgf.activity.R;

import java.util.ArrayList;

/**
 * 加载页面模型，保存到BaseApplication后打开主界面并关闭启动页
 */
final class RefreshDataTask extends AsyncTask {
	final Activity activity;

	RefreshDataTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return XmlParser.getSections((String) params[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Null and an empty list are both treated as a failed load.
		if (result == null || ((ArrayList) result).isEmpty()) {
			Toast.makeText(activity, "\u7f51\u7edc\u4e0d\u592a\u7ed9\u529b\u54e6\uff01", Toast.LENGTH_LONG).show();
			return;
		}
		((BaseApplication) activity.getApplication()).items = (ArrayList) result;
		activity.startActivity(new Intent(activity, NewMainActivity.class).putExtra("ROOTBEAN_ID", 0));
		activity.overridePendingTransition(R.anim.hold_enter, R.anim.fade_out);
		activity.finish();
	}
}
