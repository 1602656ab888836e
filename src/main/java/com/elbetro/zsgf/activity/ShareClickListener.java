/*
 * Shares the current image as plain text through the system chooser; the text is the activity's
 * description, a space, then the image URL.
 */
package com.elbetro.zsgf.activity;

import android.content.Intent;
import android.view.View;

/* ************************************************************
 * 功能描述： 分享图片的地址和描述
 * ************************************************************ */
final class ShareClickListener implements View.OnClickListener {

	final AlbumDetailActivity activity;

	ShareClickListener(AlbumDetailActivity albumDetailActivity) {
		activity = albumDetailActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享图片");
		// A null description or URL appears in the text as "null".
		intent.putExtra(Intent.EXTRA_TEXT, activity.description + " " + activity.imageUrl);
		// The chooser asks the user to pick an app each time, even when a default has been set.
		activity.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
