/*
 * Result callback for tag registration that mirrors the alias callback but retries with the tag
 * set: every code is logged and shown, and code 6002 triggers a delayed resend.
 */
package com.elbetro.zsgf.push;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * 类名：TagsResultCallback
 * 类描述：实现TagAliasCallback接口，设置标签时回调此方法
 */
final class TagsResultCallback implements TagAliasCallback {
	final PushSetActivity	activity;
	
	/**
	 * 构造函数，持有成员对象
	 * @param pushSetActivity 推送设置Activity
	 */
	TagsResultCallback(PushSetActivity pushSetActivity) {
		activity = pushSetActivity;
	}

	@Override
	public final void gotResult(int code, String alias, Set tags) {
		String logs;
		
        switch (code) {
        case 0:
        	logs = "Set tag and alias success";
            Log.i("JPush", logs);
            break;
        case 6002:
        	logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
            Log.i("JPush", logs);
            if (PushHelper.isConnected(activity.getApplicationContext())) {
                // Message 1002 carries the tags received here back to the handler after 60 s; with
                // no network no retry is queued and only the message is shown.
                activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1002, tags), 60000L);
            } else {
                Log.i("JPush", "No network");
            }
            break;
        default:
        	logs = "Failed with errorCode = " + code;
            Log.e("JPush", logs);
        }
        PushHelper.showMessage(logs, activity.getApplicationContext());
	}

}
