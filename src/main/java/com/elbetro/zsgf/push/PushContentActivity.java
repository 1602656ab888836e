/*
 * Shows one push message. The msg_title extra goes to a TextView, and msg_content is either loaded
 * as a page when it is a network URL or rendered as inline HTML. A cancelable progress dialog is
 * shown before loading starts, and ContentWebViewClient is given this activity.
 */
package com.elbetro.zsgf.push;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.TextView;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.util.SkinManager;

/**
 * 类名：PushContentActivity
 * 类描述：推送消息内容显示，内容为网址时打开该网页，否则显示其文本
 */
public class PushContentActivity extends Activity {
	WebView				webView;
	ProgressDialog		progressDialog;
	final Handler		handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so that the inflated layout picks up the skin's
		// theme.
		setTheme(new SkinManager(this).getThemeResId());
		setContentView(R.layout.push_content);
		String title = getIntent().getStringExtra("msg_title");
		String content = getIntent().getStringExtra("msg_content");
		((TextView) findViewById(R.id.push_content_title)).setText(title);

		progressDialog = ProgressDialog.show(this, null, "正在加载，请稍候...", true, true);
		webView = (WebView) findViewById(R.id.push_content_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new ContentWebViewClient(this));
		if (content != null && URLUtil.isNetworkUrl(content)) {
			webView.loadUrl(content);
		} else {
			webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		}
	}
}
