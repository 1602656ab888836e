/*
 * Opens the comment screen for the shown article with the hold_enter and fade_out transition. It
 * passes the article's title, its contentId under "id" and its comment URL.
 */
package com.elbetro.zsgf.activity;

import android.content.Intent;
import android.view.View;


/* ************************************************************
 * 功能描述： 评论
 * ************************************************************ */
final class WebCommentListener implements View.OnClickListener {

	final WebViewAcivity activity;

	WebCommentListener(WebViewAcivity webViewAcivity) {
		activity = webViewAcivity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity((new Intent(activity, CommentActivity.class))
				.putExtra("title", activity.title)
				.putExtra("id", activity.contentId)
				.putExtra("comment_url", activity.commentUrl));
		activity.overridePendingTransition(R.anim.hold_enter, R.anim.fade_out);
	}
}
