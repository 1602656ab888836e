/*
 * Starts a nearby place search for the typed keyword around the user's current position and closes
 * any open popup first.
 */
package com.elbetro.zsgf.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/* ************************************************************
 * 功能描述： 搜索我附近的地点
 * ************************************************************ */
final class MapNearbyListener implements View.OnClickListener {
	/**
	 * Search radius, passed unchanged to poiSearchNearBy.
	 */
	static final int RADIUS = 5000;
	final MapActivity activity;

	MapNearbyListener(MapActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View view) {
		String keyword = ((EditText) activity.findViewById(R.id.nearBy_keyword_et)).getText().toString().trim();
		// A blank keyword, or one made only of spaces, stops here with a toast.
		if (keyword.equals("")) {
			Toast.makeText(activity, "请输入搜索关键字！", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.popupOverlay.hidePop();
		activity.searchEngine.poiSearchNearBy(keyword, activity.myPoint(), RADIUS);
	}
}
