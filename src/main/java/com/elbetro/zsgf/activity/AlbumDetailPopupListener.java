/*
 * Builds a new picker popup from the detail activity's popupItems, shows it at the bottom centre
 * of the root view and keeps it in pickerPopup, which AlbumPhotoPickListener later dismisses.
 */
package com.elbetro.zsgf.activity;

import android.view.Gravity;
import android.view.View;

import com.elbetro.zsgf.widget.PickerPopup;

final class AlbumDetailPopupListener implements View.OnClickListener {
	final AlbumDetailActivity activity;

	AlbumDetailPopupListener(AlbumDetailActivity a) {
		super();
		activity = a;
	}

	@Override
	public final void onClick(View view) {
		activity.pickerPopup = new PickerPopup(activity, activity.popupItems);

		activity.pickerPopup.showAtLocation((View) activity.findViewById(R.id.root),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
