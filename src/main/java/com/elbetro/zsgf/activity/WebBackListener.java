/*
 * Leaves the web page screen on a back click, calling onBackPressed and then finish.
 */
package com.elbetro.zsgf.activity;

import android.view.View;

final class WebBackListener implements View.OnClickListener {
	final WebViewAcivity activity;

	WebBackListener(WebViewAcivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
		activity.finish();
	}
}
