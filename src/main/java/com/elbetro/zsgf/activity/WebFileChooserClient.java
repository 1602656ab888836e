package com.elbetro.zsgf.activity;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.elbetro.zsgf.util.ChromeClientWrapper;

/**
 * Passes each file chooser call to the wrapper's hook, then lets the activity handle the
 * callback (the only answer the page gets).
 */
final class WebFileChooserClient extends ChromeClientWrapper {

	final WebViewAcivity activity;

	WebFileChooserClient(WebViewAcivity webViewAcivity,
			WebChromeClient client) {
		super(client);
		activity = webViewAcivity;
	}

	@Override
	public final void openFileChooser(ValueCallback callback) {
		super.openFileChooser(callback);
		WebViewAcivity.handleFileChooser(activity, callback);
	}

	@Override
	public final void openFileChooser(ValueCallback callback,
			String acceptType) {
		super.openFileChooser(callback, acceptType);
		WebViewAcivity.handleFileChooser(activity, callback);
	}

	@Override
	public final void openFileChooser(ValueCallback callback,
			String acceptType, String capture) {
		super.openFileChooser(callback, acceptType, capture);
		WebViewAcivity.handleFileChooser(activity, callback);
	}
}
