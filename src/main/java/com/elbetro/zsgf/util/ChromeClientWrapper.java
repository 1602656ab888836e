/*
 * Forwards progress and title events to a wrapped WebChromeClient. openFileChooser overloads are
 * left empty for subclasses to override. onShowFileChooser takes the first accept type and maps
 * capture to "*". It wraps the Uri[] callback in FileCallback so the three-argument
 * openFileChooser can answer it, and returns true.
 */
package com.elbetro.zsgf.util;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 类名：ChromeClientWrapper
 * 类描述：包装一个WebChromeClient，提供三种openFileChooser（留给子类）；新版系统的onShowFileChooser转到openFileChooser
 */
public class ChromeClientWrapper extends WebChromeClient {
	private final WebChromeClient client;

	public ChromeClientWrapper(WebChromeClient client) {
		this.client = client;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		client.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		client.onReceivedTitle(view, title);
	}

	/** 由子类选择文件并回答回调，这里什么也不做 */
	public void openFileChooser(ValueCallback callback) {
	}

	public void openFileChooser(ValueCallback callback, String acceptType) {
	}

	@Override
	public void openFileChooser(ValueCallback callback, String acceptType, String capture) {
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
		String acceptType = types != null && types.length > 0 ? types[0] : "";
		String capture = fileChooserParams != null && fileChooserParams.isCaptureEnabled() ? "*" : "";
		openFileChooser(new FileCallback(filePathCallback), acceptType, capture);
		// Returning true tells WebView that this client handles the request and will answer the
		// callback.
		return true;
	}

	/** 把单个文件的结果交给新版的多文件回调 */
	static final class FileCallback implements ValueCallback<Uri> {
		final ValueCallback<Uri[]> callback;

		FileCallback(ValueCallback<Uri[]> callback) {
			this.callback = callback;
		}

		@Override
		public final void onReceiveValue(Uri value) {
			// A null value is passed on as null rather than as an empty array.
			callback.onReceiveValue(value == null ? null : new Uri[] { value });
		}
	}
}
