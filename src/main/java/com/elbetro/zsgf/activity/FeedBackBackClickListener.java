/*
 * Closes the feedback screen as if the system back key had been pressed.
 */
package com.elbetro.zsgf.activity;

import android.view.View;

final class FeedBackBackClickListener implements View.OnClickListener {

	final FeedBackActivity activity;

	FeedBackBackClickListener(FeedBackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}

}
