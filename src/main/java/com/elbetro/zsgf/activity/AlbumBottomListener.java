/*
 * Loads the next page of the current list when the image wall is scrolled to its bottom, stepping
 * nextPage on until it passes maxPage.
 */
package com.elbetro.zsgf.activity;

import android.widget.Toast;

import com.elbetro.zsgf.widget.OnBottomListener;

/* ************************************************************
 * 功能描述： 滚动到底端加载
 * ************************************************************ */
final class AlbumBottomListener implements OnBottomListener {

	final AlbumActivity activity;

	AlbumBottomListener(AlbumActivity albumActivity) {
		activity = albumActivity;
	}

	@Override
	public final void onBottom() {
		// While the refresh view's state is 4, a bottom event loads nothing.
		if (activity.refreshView.state == 4) {
			return;
		} else {
			activity.loadMode = 2;
			 // Example: with nextPage 3 and maxPage 3 it loads page 3 and moves nextPage to 4, so
			 // the next bottom event only shows the no-more-images toast.
			 if (activity.nextPage <= activity.maxPage) {
			activity.loadPage(activity.nextPage, activity.currentKey);
			activity.nextPage++;
			} else {
			Toast.makeText(activity, "暂无更多图片！", Toast.LENGTH_LONG).show();
			}
		}
	}
}
