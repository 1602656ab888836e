package com.elbetro.zsgf.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 类名：PushHelper
 * 类描述：推送设置的辅助方法
 */
public final class PushHelper {

	/**
	 * 判断网络是否连接
	 * @param context 上下文
	 * @return 有可用连接时为true
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 显示提示信息
	 * @param text 提示内容
	 * @param context 上下文
	 */
	public static void showMessage(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
