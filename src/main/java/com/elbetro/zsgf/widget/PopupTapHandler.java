/*
 * Handles taps on the NearbyPoiOverlay popup: tapping the image at index 2 shows the start-point
 * row in the activity, and every tap hides the popup.
 */
package com.elbetro.zsgf.widget;

import android.view.View;

import com.baidu.mapapi.map.PopupClickListener;
import com.elbetro.zsgf.activity.R;

/**
 * 点击poi
 *
 */
final class PopupTapHandler implements PopupClickListener {

    final NearbyPoiOverlay owner;
	PopupTapHandler(NearbyPoiOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void onClickedPopup(int index) {
		switch (index) {
		case 2:
			owner.activity.findViewById(R.id.nearBy_startPointll1).setVisibility(
					View.VISIBLE);
			break;
		}
		owner.pop.hidePop();
	}
}
