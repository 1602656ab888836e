/*
 * Handles the album screen's filter buttons. Newest and hottest switch the list key and rebuild
 * the wall from page 1, while category opens a dialog whose choice AlbumCategoryListener applies.
 */
package com.elbetro.zsgf.activity;

import android.app.AlertDialog;
import android.view.View;

import com.elbetro.zsgf.adapter.AlbumChoiceAdapter;

import java.util.HashMap;

/* ************************************************************
 * 功能描述： 图片库点击事件监听器
 * ************************************************************ */
final class AlbumClickListener implements View.OnClickListener {

	final AlbumActivity activity;

	AlbumClickListener(AlbumActivity albumActivity) {
		activity = albumActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.newest_btn:
			// The key is handed to loadPage; the newest and hottest branches differ only in "new"
			// versus "hot".
			activity.currentKey = "new";
			activity.imageContainer.removeAllViews();
			// Column state is rebuilt before loadPage so the new list is laid out against empty
			// columns: positions and top indices at 0, lengths and bottom indices at -1, and one
			// empty offset map per column.
			activity.columnPositions = new int[activity.columnCount];
			activity.columnOffsets = new HashMap[activity.columnCount];
			activity.columnLength = new int[activity.columnCount];
			activity.bottomIndex = new int[activity.columnCount];
			activity.topIndex = new int[activity.columnCount];
			for (int j = 0; j < activity.columnCount; j++) {
				activity.columnLength[j] = -1;
				activity.bottomIndex[j] = -1;
				activity.columnOffsets[j] = new HashMap<Integer, Integer>();
			}
			activity.reset();
			activity.loadPage(1, activity.currentKey);
			break;
		case R.id.hotest_btn:
			activity.currentKey = "hot";
			activity.imageContainer.removeAllViews();
			activity.columnPositions = new int[activity.columnCount];
			activity.columnOffsets = new HashMap[activity.columnCount];
			activity.columnLength = new int[activity.columnCount];
			activity.bottomIndex = new int[activity.columnCount];
			activity.topIndex = new int[activity.columnCount];
			for (int j = 0; j < activity.columnCount; j++) {
				activity.columnLength[j] = -1;
				activity.bottomIndex[j] = -1;
				activity.columnOffsets[j] = new HashMap<Integer, Integer>();
			}
			activity.reset();
			activity.loadPage(1, activity.currentKey);
			break;
		case R.id.category_btn:
			// The dialog lists albumList with row 0 preselected and gives AlbumCategoryListener
			// this listener, through which it reaches the activity.
			new AlertDialog.Builder(this.activity)
					.setTitle("选择一个相册：")
					.setSingleChoiceItems(new AlbumChoiceAdapter(activity,
							activity.albumList, false), 0,
							new AlbumCategoryListener(this)).show();
			break;
		// Any other view id is ignored.
		default:
			break;
		}
	}
}
