/*
 * On a pull-down refresh, rebuilds the image wall from page 1 of the current list, but only while
 * the refresh view's state is 1.
 */
package com.elbetro.zsgf.activity;

import com.elbetro.zsgf.widget.OnDownRefreshListener;

import java.util.HashMap;

/* ************************************************************
 * 功能描述： 下拉刷新监听器
 * ************************************************************ */
final class AlbumRefreshListener implements OnDownRefreshListener {

	final AlbumActivity activity;

	AlbumRefreshListener(AlbumActivity albumActivity) {
		activity = albumActivity;
	}

	@Override
	public final void onDownRefresh() {
		if (activity.refreshView.state == 1) {
			// This sets loadMode 1, while AlbumBottomListener sets 2 when paging.
			activity.loadMode = 1;
			activity.imageContainer.removeAllViews();
			// Column state is reset the same way as by the filter buttons: lengths and bottom
			// indices at -1, positions and top indices at 0, and empty offset maps.
			activity.columnPositions = new int[activity.columnCount];
			activity.columnOffsets = new HashMap[activity.columnCount];
			activity.columnLength = new int[activity.columnCount];
			activity.bottomIndex = new int[activity.columnCount];
			activity.topIndex = new int[activity.columnCount];
			for (int i = 0; i < activity.columnCount; i++) {
				activity.columnLength[i] = -1;
				activity.bottomIndex[i] = -1;
				activity.columnOffsets[i] = new HashMap<Integer, Integer>();
			}
			activity.reset();
			activity.loadPage(1, activity.currentKey);
		}
	}

}
