/*
 * When the ad image is tapped, opens the overlay advertisement's link in a new instance of the
 * same web page screen, passed as its URL extra; a null or empty adUrl makes the tap do nothing.
 */
package com.elbetro.zsgf.activity;

import android.content.Intent;
import android.view.View;

/* ************************************************************
 * 功能描述： 打开广告页面
 * ************************************************************ */
final class WebAdClickListener implements View.OnClickListener {

	final WebViewAcivity activity;

	WebAdClickListener(WebViewAcivity webViewAcivity) {
		activity = webViewAcivity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.adUrl != null && activity.adUrl.length() > 0) {
			activity.startActivity((new Intent(activity, WebViewAcivity.class))
					.putExtra("URL", activity.adUrl));
		}
	}
}
