/*
 * Click handler that makes the owning album submit screen act as if the system back key were
 * pressed.
 */
package com.elbetro.zsgf.activity;

import android.view.View;

final class SubmitBackClickListener implements View.OnClickListener {

	final AlbumSumbitActivity activity;

	SubmitBackClickListener(AlbumSumbitActivity albumSumbitActivity) {
		activity = albumSumbitActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
