/*
 * WebView client for the push content screen that drives the activity's progress dialog and web
 * view as pages load. When a page finishes, it dismisses the dialog, turns network images back on
 * and queues a mode switch on the activity's handler. When a load fails, it dismisses the dialog,
 * shows the error description and loads a bundled error page instead.
 */
package com.elbetro.zsgf.push;

import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * 类名：ContentWebViewClient
 * 类描述：Push消息内容显示WebView监听类
 */
public final class ContentWebViewClient extends WebViewClient {
	final PushContentActivity	activity;
	
	/**
	 * 构造函数，持有成员对象
	 * @param pushContentActivity 消息内容显示Activity
	 */
	public ContentWebViewClient(PushContentActivity pushContentActivity) {
		activity = pushContentActivity;
	}
	
	@Override
	public final void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		Log.i("===", "Finished loading URL: " + url);
		activity.progressDialog.dismiss();
		// Posting through the handler runs the mode switch later on the handler's thread, not
		// inside this callback.
		activity.webView.getSettings().setBlockNetworkImage(false);
		
		// 根据换肤记录切换文本模式
		activity.handler.post(new ModeSwitchTask(new ActivityHolder(activity)));
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Log.e("===", "Error: " + description.substring(0, description.length() - 1));
		Toast.makeText(activity, description.substring(0, description.length() - 1),
				Toast.LENGTH_SHORT).show();
		
		activity.progressDialog.dismiss();
		activity.webView.loadUrl("file:///android_asset/error_page/error.htm");
	}

	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view,
			String url) {	
		return super.shouldInterceptRequest(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps every link inside this same WebView.
		activity.webView.loadUrl(url);
		return true;
	}
}
