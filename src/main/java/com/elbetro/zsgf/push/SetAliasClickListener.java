/*
 * Handles the alias button. It trims the alias field and rejects an empty value with a toast.
 * Otherwise it records the alias in BaseApplication.pushAlias and sends it to JPushInterface with
 * null tags, reporting to aliasCallback.
 */
package com.elbetro.zsgf.push;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.elbetro.zsgf.util.BaseApplication;

/**
 * 类名：SetAliasClickListener
 * 类描述：设置别名按钮监听类
 */
final class SetAliasClickListener implements View.OnClickListener {
	final PushSetActivity	activity;

	SetAliasClickListener(PushSetActivity pushSetActivity) {
		activity = pushSetActivity;
	}

	@Override
	public final void onClick(View v) {
		String alias = activity.aliasEditText.getText().toString().trim();
		if (alias.length() == 0) {
			PushHelper.showMessage("别名不能为空", activity);
			return;
		}
		BaseApplication.getInstance().pushAlias = alias;
		JPushInterface.setAliasAndTags(activity.getApplicationContext(), alias, null,
				activity.aliasCallback);
	}
}
