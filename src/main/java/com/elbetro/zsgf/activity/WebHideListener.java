/*
 * Hides the web screen's overlay view on a click; GONE also removes it from the layout.
 */
package com.elbetro.zsgf.activity;

import android.view.View;

final class WebHideListener implements View.OnClickListener {
	final WebViewAcivity activity;

	WebHideListener(WebViewAcivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View view) {
		activity.overlayView.setVisibility(View.GONE);
	}
}
