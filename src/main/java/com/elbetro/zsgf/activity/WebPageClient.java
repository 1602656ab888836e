/*
 * Keeps page navigation inside the WebView and drives the web screen around page loads. A finished
 * load ends the loading dialog, allows network images and applies the display mode, while an error
 * shows a toast and the bundled error page.
 */
package com.elbetro.zsgf.activity;

import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public final class WebPageClient extends WebViewClient {

	final WebViewAcivity activity;

	public WebPageClient(WebViewAcivity webViewAcivity) {
		activity = webViewAcivity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load every link itself.
		return false;
	}

	@Override
	public final void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		Log.i("===", "Finished loading URL: " + url);

		activity.loadingDialog.dismiss();
		// Images from the network are allowed from this point on.
		activity.webView.getSettings().setBlockNetworkImage(false);
		WebModeHolder webModeHolder = new WebModeHolder(activity);
		// The display mode is applied through a WebModeRunnable posted on the activity's handler.
		webModeHolder.activity.handler.post(new WebModeRunnable(webModeHolder));
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The description is logged and shown without its last character.
		Log.e("===", "Error: " + description.substring(0, -1 + description.length()));
		Toast.makeText(activity,
				description.substring(0, -1 + description.length()),
				Toast.LENGTH_SHORT).show();
		activity.loadingDialog.dismiss();
		activity.webView.loadUrl("file:///android_asset/error_page/error.htm");
	}

	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view,
			String url) {
		return super.shouldInterceptRequest(view, url);
	}
}
