/*
 * Closes the comment page by passing the back button click to the activity's normal back handling.
 */
package com.elbetro.zsgf.activity;

import android.view.View;

final class CommentBackListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentBackListener(CommentActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
