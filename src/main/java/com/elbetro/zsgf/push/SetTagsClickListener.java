/*
 * Handles the tags button. It splits the tags field on ASCII or full-width commas, trims each
 * piece, drops blanks and duplicates, and sends the set to JPushInterface with a null alias.
 */
package com.elbetro.zsgf.push;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 类名：SetTagsClickListener
 * 类描述：设置标签按钮监听类，标签以逗号分隔
 */
final class SetTagsClickListener implements View.OnClickListener {
	final PushSetActivity	activity;

	SetTagsClickListener(PushSetActivity pushSetActivity) {
		activity = pushSetActivity;
	}

	@Override
	public final void onClick(View v) {
		Set<String> tags = new LinkedHashSet<String>();
		// Example: "a, b，,a" yields [a, b]; the LinkedHashSet keeps first-seen order.
		for (String tag : activity.tagsEditText.getText().toString().split("[,，]")) {
			if (tag.trim().length() > 0) {
				tags.add(tag.trim());
			}
		}
		if (tags.isEmpty()) {
			PushHelper.showMessage("标签不能为空", activity);
			return;
		}
		JPushInterface.setAliasAndTags(activity.getApplicationContext(), null, tags,
				activity.tagsCallback);
	}
}
