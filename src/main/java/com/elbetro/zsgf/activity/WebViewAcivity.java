/*
 * Shows one web page with a title bar, optional comment and map buttons, and an optional
 * advertisement overlay, all driven by extras of the starting Intent. onCreate copies the extras
 * into package-visible fields, which the listener classes read back through the activity
 * reference, and starts the ad image download only when an ad image URL is given. The WebView runs
 * with JavaScript on and network images blocked, and a cancellable loading dialog is shown before
 * the URL loads. File picks requested by the page leave through handleFileChooser and come back
 * through onActivityResult to the stored callback.
 */
package com.elbetro.zsgf.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 文章页面：网页、广告浮层、评论、地图导航
 */
public class WebViewAcivity extends Activity {
	/**
	 * Request code that pairs the chooser started in handleFileChooser with its result in
	 * onActivityResult.
	 */
	static final int FILE_CHOOSER_REQUEST = 1;
	private static WebViewAcivity instance = null;

	String url, title, contentId, commentUrl, locationPoint, adUrl;
	WebView webView;
	Handler handler;
	ProgressDialog loadingDialog;
	View overlayView;
	ImageView imageView;
	ValueCallback fileCallback;

	/**
	 * 获取实例，从未打开过页面时返回一个未启动的实例（调用者只取它的类）
	 */
	public static WebViewAcivity getInstance() {
		if (instance == null) {
			instance = new WebViewAcivity();
		}
		return instance;
	}

	/**
	 * 选择文件，结果交给网页的回调
	 */
	public static void handleFileChooser(WebViewAcivity activity, ValueCallback callback) {
		// The callback is stored before launching so that onActivityResult can deliver the picked
		// URI to it; a second call before the result arrives replaces the earlier callback.
		activity.fileCallback = callback;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("*/*");
		activity.startActivityForResult(Intent.createChooser(intent, "\u9009\u62e9\u6587\u4ef6"), FILE_CHOOSER_REQUEST);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.com_webview_page);
		Intent intent = getIntent();
		url = intent.getStringExtra("URL");
		title = intent.getStringExtra("title");
		contentId = intent.getStringExtra("id");
		commentUrl = intent.getStringExtra("comment_url");
		locationPoint = intent.getStringExtra("xy");
		adUrl = intent.getStringExtra("AD_URL");
		String adTitle = intent.getStringExtra("AD_TITLE");
		String adImage = intent.getStringExtra("AD_IMAGE");
		handler = new Handler();

		((TextView) findViewById(R.id.web_title_tv)).setText(title);
		findViewById(R.id.web_back).setOnClickListener(new WebBackListener(this));
		findViewById(R.id.web_open_btn).setOnClickListener(new WebOpenListener(this));
		View commentButton = findViewById(R.id.web_comment_btn);
		// Putting the literal first keeps a missing extra from throwing; any value other than "y"
		// leaves the button with its layout visibility and no listener.
		if ("y".equals(intent.getStringExtra("isAllowComment"))) {
			commentButton.setVisibility(View.VISIBLE);
			commentButton.setOnClickListener(new WebCommentListener(this));
		}
		View mapButton = findViewById(R.id.web_map_btn);
		if (locationPoint != null && locationPoint.length() > 0) {
			mapButton.setVisibility(View.VISIBLE);
			mapButton.setOnClickListener(new WebMapListener(this));
		}

		overlayView = findViewById(R.id.web_ad_layout);
		imageView = (ImageView) findViewById(R.id.web_ad_iv);
		if (adImage != null && adImage.length() > 0) {
			overlayView.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.web_ad_title_tv)).setText(adTitle);
			findViewById(R.id.web_ad_close).setOnClickListener(new WebHideListener(this));
			imageView.setOnClickListener(new WebAdClickListener(this));
			new WebImageLoadTask(this).execute(new String[] { adImage });
		}

		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// 网页加载完成后才加载图片（见WebPageClient）
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new WebPageClient(this));
		webView.setWebChromeClient(new WebFileChooserClient(this, new WebChromeClient()));
		loadingDialog = ProgressDialog.show(this, null, "\u6b63\u5728\u52a0\u8f7d\u2026", true, true, new WebCancelListener(this));
		webView.loadUrl(url);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FILE_CHOOSER_REQUEST && fileCallback != null) {
			// A cancelled pick or missing data still calls back, with null, so the page's pending
			// request completes; clearing the field afterwards makes any repeated result be
			// ignored.
			fileCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
			fileCallback = null;
		}
	}

	@Override
	protected void onDestroy() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Clears the static reference only if it still points at this activity, so destroying an
		// older screen does not drop a newer one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
