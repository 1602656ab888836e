package com.elbetro.zsgf.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.elbetro.zsgf.widget.ConfirmDialog;

/**
 * 类名：NetworkDisconnectDialog
 * 类描述：显示网络断开提示消息的Dialog
 */
final class NetworkDisconnectDialog extends ConfirmDialog {
	final ConnectionChangeReceiver	receiver;
	private final Context			context;
	
	/**
	 * 构造函数，持有成员对象
	 * @param connectionChangeReceiver 接收Broadcast的BroadcastReceiver对象
	 * @param c  上下文
	 * @param title 标题
	 * @param msg 消息内容
	 * @param ctx cntext对象另一实例
	 */
	NetworkDisconnectDialog(ConnectionChangeReceiver connectionChangeReceiver, 
			Context c, String title, String msg,
			Context ctx) {
		// The first context builds the dialog, and the second one is used only for the toast shown
		// on confirm.
		super(c, title, msg);
		receiver = connectionChangeReceiver;
		context = ctx;
	}
	
	@Override
	protected final void onConfirm(Dialog dialog) {
		dialog.dismiss();
		Toast.makeText(context, "\u7f51\u7edc\u65ad\u5f00\uff01",
         		Toast.LENGTH_LONG).show();
	}
}
