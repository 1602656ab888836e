/*
 * Opens the map screen with the web screen's locationPoint in the "xy" extra when the map control
 * is clicked.
 */
package com.elbetro.zsgf.activity;

import android.content.Intent;
import android.view.View;

/* ************************************************************
 * 功能描述： 地图导航
 * ************************************************************ */
final class WebMapListener implements View.OnClickListener {

	final WebViewAcivity activity;

	WebMapListener(WebViewAcivity webViewAcivity) {
		activity = webViewAcivity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity((new Intent(activity, MapActivity.class))
				.putExtra("xy", activity.locationPoint));
	}
}
