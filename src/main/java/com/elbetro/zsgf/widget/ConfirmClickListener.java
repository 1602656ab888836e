/*
 * Passes the clicked dialog, cast to Dialog, to the owning ConfirmDialog's onConfirm.
 */
package com.elbetro.zsgf.widget;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * 确认对话框的确定按钮
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final ConfirmDialog confirmDialog;

	ConfirmClickListener(ConfirmDialog confirmDialog) {
		this.confirmDialog = confirmDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		confirmDialog.onConfirm((Dialog) dialog);
	}
}
