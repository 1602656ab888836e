/*
 * Stand-in for the JPush client library (a push server's client that no registry serves for the
 * JVM): init keeps the application context; each alias/tags set is answered through the callback
 * on the main thread (6002, a timeout, when the device has no network, else 0). It delivers no
 * message by itself: a received message is a broadcast of ACTION_MESSAGE_RECEIVED with
 * EXTRA_TITLE and EXTRA_MESSAGE.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

	private static Context context;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	/** Sets the alias and/or the tags (a null one is left as it is); answers through the callback. */
	public static void setAliasAndTags(Context ctx, final String newAlias, final Set<String> newTags,
			final TagAliasCallback callback) {
		if (context == null) {
			init(ctx);
		}
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		final int code = info != null && info.isConnected() ? 0 : 6002;
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					callback.gotResult(code, newAlias, newTags);
				}
			});
		}
	}
}
