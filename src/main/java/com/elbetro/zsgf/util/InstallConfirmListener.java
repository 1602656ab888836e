/*
 * Handles the positive button of promptInstall's dialog. It closes the dialog and starts an
 * AppDownloadTask that saves appUrl into the cache folder as fileName and then opens the
 * installer.
 */
package com.elbetro.zsgf.util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认下载应用
 */
final class InstallConfirmListener implements DialogInterface.OnClickListener {
	final Context context;
	private final String appUrl;
	private final String fileName;

	InstallConfirmListener(Context context, String appUrl, String fileName) {
		this.context = context;
		this.appUrl = appUrl;
		this.fileName = fileName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		new AppDownloadTask(context, fileName).execute(appUrl);
	}
}
