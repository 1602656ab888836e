/*
 * Forwards a click on the album screen's back control to the activity's onBackPressed, and does
 * nothing else.
 */
package com.elbetro.zsgf.activity;

import android.view.View;

final class AlbumBackListener implements View.OnClickListener {

	final AlbumActivity activity;

	AlbumBackListener(AlbumActivity albumActivity) {
		activity = albumActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}

}
