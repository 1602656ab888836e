/*
 * Applies the album picked in the category dialog. It makes that album current, clears the image
 * wall and its per-column bookkeeping, and loads page 1 of the album.
 */
package com.elbetro.zsgf.activity;

import android.content.DialogInterface;

import java.util.HashMap;

final class AlbumCategoryListener implements DialogInterface.OnClickListener {

	final AlbumClickListener listener;

	AlbumCategoryListener(AlbumClickListener albumClickListener) {
		listener = albumClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();

		// Index i is the dialog row, and it matches albumList because the dialog's adapter is
		// built from that same list.
		listener.activity.currentKey = listener.activity.albumList.get(i)
				.getId();
		listener.activity.currentName = listener.activity.albumList.get(i)
				.getName();
		listener.activity.imageContainer.removeAllViews();
		// Fresh arrays are sized by columnCount. Positions and top indices start at 0, lengths and
		// bottom indices start at -1, and each column gets an empty offset map;
		// AlbumScrollListener reads all of these.
		listener.activity.columnPositions = new int[listener.activity.columnCount];
		listener.activity.columnOffsets = new HashMap[listener.activity.columnCount];
		listener.activity.columnLength = new int[listener.activity.columnCount];
		listener.activity.bottomIndex = new int[listener.activity.columnCount];
		listener.activity.topIndex = new int[listener.activity.columnCount];
		for (int j = 0; j < listener.activity.columnCount; j++) {
			listener.activity.columnLength[j] = -1;
			listener.activity.bottomIndex[j] = -1;
			listener.activity.columnOffsets[j] = new HashMap<Integer, Integer>();
		}
		listener.activity.reset();
		listener.activity.loadPage(1, listener.activity.currentKey);
	}
}
