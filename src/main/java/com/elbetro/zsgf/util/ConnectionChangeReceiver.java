/*
 * Broadcast receiver that checks mobile and Wi-Fi state each time it receives an intent and builds
 * a disconnect dialog with the receiver's context when neither is connected.
 */
package com.elbetro.zsgf.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 类名：ConnectionChangeReceiver
 * 类描述：监听网络连接状态
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {
	 private static final String TAG	=	ConnectionChangeReceiver.class.getSimpleName();

	 @Override
	 public void onReceive(Context context, Intent intent) {
	     ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	     NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);//获取GPRS连接状态 
	     NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);//获取WIFI连接状态
	     // getNetworkInfo returns null on devices without that radio type
	     NetworkInfo.State gState = gprs == null ? null : gprs.getState();
	     NetworkInfo.State wState = wifi == null ? null : wifi.getState();
	     
		 // A null state counts as not connected. With no mobile radio (gState null) and Wi-Fi
		 // DISCONNECTED, both tests pass and the dialog is built; one CONNECTED network is enough
		 // to skip it.
		 if (gState != NetworkInfo.State.CONNECTED && wState != NetworkInfo.State.CONNECTED) {
			 //WIFI和GPRS均无连接则给提示
			 new NetworkDisconnectDialog(this, context, "\u63d0\u793a\uff1a",
					 "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\uff0c\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u8bbe\u7f6e\uff1f", context);
         }
	 }
	 
}
