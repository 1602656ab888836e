/*
 * When the web page loading dialog is cancelled, dismisses it and shows a slow-network toast; the
 * page load itself is not stopped here.
 */
package com.elbetro.zsgf.activity;

import android.content.DialogInterface;
import android.widget.Toast;

/* ************************************************************
 * 功能描述： 取消网络加载
 * ************************************************************ */
final class WebCancelListener implements DialogInterface.OnCancelListener {
	final WebViewAcivity activity;

	WebCancelListener(WebViewAcivity a) {
		activity = a;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		Toast.makeText(activity, "网速不给力哦！", Toast.LENGTH_LONG).show();
	}
}
