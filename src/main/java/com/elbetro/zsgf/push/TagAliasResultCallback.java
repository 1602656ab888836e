/*
 * Result callback for alias registration: it logs the outcome, shows it through PushHelper for
 * every code, and on code 6002 schedules a retry.
 */
package com.elbetro.zsgf.push;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * 类名：TagAliasResultCallback
 * 类描述：实现TagAliasCallback接口，设置别名时回调此方法
 */
final class TagAliasResultCallback implements TagAliasCallback {
	final PushSetActivity	activity;
	
	/**
	 * 构造函数，持有成员对象
	 * @param pushSetActivity 推送设置Activity
	 */
	TagAliasResultCallback(PushSetActivity pushSetActivity) {
		activity = pushSetActivity;
	}

	@Override
	public final void gotResult(int code, String alias, Set tags) {
		// logs is set on every branch, default included, before it is shown.
		String logs ;
        switch (code) {
        case 0:
        	logs = "Set tag and alias success";
            Log.i("JPush", logs);
            break;
        case 6002:
            logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
            Log.i("JPush", logs);
            if (PushHelper.isConnected(activity.getApplicationContext())) {
                // Resends message 1001 with the same alias after 60000 ms (60 s); if that attempt
                // times out again this path repeats, so retries go on while the device is
                // connected.
                activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1001, alias), 60000L);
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
