/*
 * Base for confirm prompts. The constructor builds an AlertDialog and shows it at once. Its
 * positive button reaches the subclass's onConfirm through ConfirmClickListener, and its negative
 * button only dismisses.
 */
package com.elbetro.zsgf.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * 确认对话框：创建时即显示，点击确定调用onConfirm，点击取消关闭
 */
public abstract class ConfirmDialog {
	protected final AlertDialog dialog;

	public ConfirmDialog(Context context, String title, String message) {
		dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("\u786e\u5b9a", new ConfirmClickListener(this))
				.setNegativeButton("\u53d6\u6d88", null).create();
		dialog.show();
	}

	protected abstract void onConfirm(Dialog dialog);
}
