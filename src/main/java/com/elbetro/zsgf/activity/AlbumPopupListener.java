/*
 * Builds a new picker popup from the album activity's popupItems and shows it at the bottom centre
 * of the refresh layout, replacing whatever popup the field held before.
 */
package com.elbetro.zsgf.activity;

import android.view.Gravity;
import android.view.View;

import com.elbetro.zsgf.widget.PickerPopup;

final class AlbumPopupListener implements View.OnClickListener {
	final AlbumActivity activity;

	AlbumPopupListener(AlbumActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View view) {
		activity.popup = new PickerPopup(activity, activity.popupItems);

		activity.popup.showAtLocation(
				(View) activity.findViewById(R.id.parents_refresh_linearlayout),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
