/*
 * Handler that runs JPush alias and tag registration for the push settings screen; the result
 * callbacks send messages back here to retry after a timeout.
 */
package com.elbetro.zsgf.push;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * 类名：PushSetHandler
 * 类描述：推送设置界面消息处理类
 */
final class PushSetHandler extends Handler {
	final PushSetActivity	activity;
	
	/**
	 * 构造函数，持有成员对象
	 * @param pushSetActivity 推送设置Activity
	 */
	PushSetHandler(PushSetActivity pushSetActivity) {
		activity = pushSetActivity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
        // Message 1001 carries an alias String and 1002 a Set<String> of tags; the other argument
        // is passed as null, and each case uses its own callback.
        case 1001:
            Log.d("JPush", "Set alias in handler.");
            JPushInterface.setAliasAndTags(activity.getApplicationContext(),
            		(String) msg.obj, null, activity.aliasCallback);
            break;
        case 1002:
            Log.d("JPush", "Set tags in handler.");
            JPushInterface.setAliasAndTags(activity.getApplicationContext(),
            		null, (Set<String>) msg.obj, activity.tagsCallback);
            break;
        default:
            Log.i("JPush", "Unhandled msg - " + msg.what);
		}
	}
}
