/*
 * Back button on the map page; it uses the activity's normal back handling.
 */
package com.elbetro.zsgf.activity;

import android.view.View;

final class MapBackListener implements View.OnClickListener {
	final MapActivity activity;

	MapBackListener(MapActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
