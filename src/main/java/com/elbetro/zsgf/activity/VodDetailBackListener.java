/*
 * Forwards a click on the video detail screen's back control to the activity's onBackPressed.
 */
package com.elbetro.zsgf.activity;

import android.view.View;

final class VodDetailBackListener implements View.OnClickListener {

	final VodDetailActivity activity;

	VodDetailBackListener(VodDetailActivity vodDetailActivity) {
		activity = vodDetailActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}

}
