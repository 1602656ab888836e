/*
 * Opens the current url in another WebViewAcivity, passed under "URL", with the hold_enter and
 * fade_out transition.
 */
package com.elbetro.zsgf.activity;

import android.content.Intent;
import android.view.View;


final class WebOpenListener implements View.OnClickListener {

	final WebViewAcivity activity;

	WebOpenListener(WebViewAcivity webViewAcivity) {
		activity = webViewAcivity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity((new Intent(activity, WebViewAcivity.class))
				.putExtra("URL", activity.url));
		activity.overridePendingTransition(R.anim.hold_enter, R.anim.fade_out);
	}
}
