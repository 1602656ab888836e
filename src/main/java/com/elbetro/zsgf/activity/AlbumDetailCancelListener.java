/*
 * When the detail image loading dialog is cancelled, dismisses it and shows a slow-network toast;
 * the running AlbumDetailImageTask itself is not cancelled here.
 */
package com.elbetro.zsgf.activity;

import android.content.DialogInterface;
import android.widget.Toast;

final class AlbumDetailCancelListener implements DialogInterface.OnCancelListener {
	final AlbumDetailImageTask task;

	AlbumDetailCancelListener(AlbumDetailImageTask albumDetailImageTask) {
		super();
		this.task = albumDetailImageTask;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		Toast.makeText(task.activity, "网速不给力哦！", Toast.LENGTH_LONG).show();
	}
}
